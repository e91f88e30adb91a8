package yads;

/**
 * Makes the container readers the ads SDK's player tries, in order.
 */
public interface k95 {
    kz1[] b();
}
