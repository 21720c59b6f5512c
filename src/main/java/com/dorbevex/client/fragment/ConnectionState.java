package com.dorbevex.client.fragment;

/**
 * List of states of connections
 */
enum ConnectionState {
    /**
     * Declaration order fixes ordinal() and compareTo, so reordering changes both.
     */
    INIT,
    CONNECT,
    DISCONNECT,
    NONE,
    UNKNOWN
}//end enum
