/*
 * Extends the generic error body with its details object, so one parse yields the code, the
 * message and seconds_left together.
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.DailyBonusErrorDetails;

/**
 * Error 20 of the daily bonus, with the time left until it can be obtained again:
 * {"code": 20, "message": "...", "details": {"seconds_left": 3600}}.
 */
public class DailyBonusResponseError extends ResponseError {
    private DailyBonusErrorDetails details;

    public DailyBonusErrorDetails getDetails() {
        return details;
    }
}
