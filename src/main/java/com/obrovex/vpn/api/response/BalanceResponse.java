/*
 * Wraps the balance call's "response" object. Its Result holds the new balance and seconds_left,
 * which keeps its default of 0 when the answer leaves it out.
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.Balance;

/**
 * Answer of the calls that change the balance:
 * {"response": {"balance": {"max": 7200, "current": 3600}, "seconds_left": 86400}}.
 * seconds_left comes with the daily bonus only: the seconds until it can be obtained again.
 */
public class BalanceResponse {
    private Result response;

    public Result getResponse() {
        return response;
    }

    public static class Result {
        public Balance balance;
        public long seconds_left;
    }
}
