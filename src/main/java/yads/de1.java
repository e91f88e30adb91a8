package yads;

import java.util.List;

/**
 * Checks a list setting of the ads SDK before it is taken.
 */
public interface de1 {
    boolean a(List list);
}
