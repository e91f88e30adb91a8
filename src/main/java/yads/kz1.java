package yads;

/**
 * Reads one media container format for the ads SDK's player.
 */
public interface kz1 {
}
