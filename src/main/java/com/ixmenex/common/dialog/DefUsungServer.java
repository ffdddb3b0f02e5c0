package com.ixmenex.common.dialog;

import com.ixmenex.common.model.Customer;
import com.ixmenex.common.webservice.DefRest;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Customer look-ups on the server.
 */
public final class DefUsungServer {
    private DefUsungServer() {
    }

    /**
     * The first customer of the type whose code (and, withDisplay, name) equals the text, or with
     * partial contains it, ignoring case; null when none.
     */
    public static Customer getCustomer(CustomerType type, boolean partial, boolean withDisplay, String text) throws IOException {
        Response<List<Customer>> response = DefRest.DEF_USUNG_COMMON.getCustomers(type.name()).execute();
        if (!response.isSuccessful() || response.body() == null) return null;
        for (Customer customer : response.body()) {
            if (matches(customer.CD_CUSTOMER, partial, text) || withDisplay && matches(customer.DS_CUSTOMER, partial, text))
                return customer;
        }
        return null;
    }

    private static boolean matches(String value, boolean partial, String text) {
        return partial ? StringUtils.containsIgnoreCase(value, text) : StringUtils.equalsIgnoreCase(value, text);
    }

    /**
     * The customer whose code is the scanned barcode; null when none or when the server cannot be
     * reached.
     */
    public static Customer getCustomer(CustomerType type, String barcode) {
        try {
            return getCustomer(type, false, false, barcode);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
