package com.obrovex.vpn.api.response;

/**
 * Answer that carries nothing the client reads (recovery, verify, push id): {} or an empty body.
 */
public class EmptyResponse {
}
