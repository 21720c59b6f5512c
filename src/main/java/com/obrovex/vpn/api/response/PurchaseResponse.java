/*
 * Maps the purchase registration's "response" object onto a PurchaseItem that holds the purchase
 * id and its status.
 */
package com.obrovex.vpn.api.response;

import com.obrovex.vpn.api.model.PurchaseItem;

/**
 * Answer of the purchase registration: {"response": {"purchase_id": 7, "status": "1"}}.
 */
public class PurchaseResponse {
    private PurchaseItem response;

    public PurchaseItem getResponse() {
        return response;
    }
}
