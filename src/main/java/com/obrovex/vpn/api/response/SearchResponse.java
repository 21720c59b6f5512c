package com.obrovex.vpn.api.response;

/**
 * Answer of the purchase search; the client reads nothing from it.
 */
public class SearchResponse {
}
