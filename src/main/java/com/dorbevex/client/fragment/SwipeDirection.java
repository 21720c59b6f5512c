package com.dorbevex.client.fragment;

/**
 * Directions of swipe gestures
 */
enum SwipeDirection {
    /**
     * Declaration order fixes ordinal() and compareTo, so reordering changes both.
     */
    NONE,
    LEFT,
    RIGHT
}//end enum
