/*
 * Starts the hosted app, logs in as shop1, and adds RFID codes and barcodes to one ProductList,
 * each on a background thread through off(). Reading the same tag again is checked, as is merging
 * another serial of the same product, converting a barcode, and refusing barcodes that cannot
 * become products.
 */
package com.ixmenex.common.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

/** Products from RFID codes (the code layout of master.db) and from barcodes (master.db's barcodes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class ProductConversionTest {

    @Test
    public void rfidCodesAndBarcodesBecomeProducts() throws Exception {
        new Driver().start().login("shop1", "1234");
        ProductList<Object> list = new ProductList<>();

        // The expected style, color and size are AT1001, BK and 90.
        Product<Object> tagged = off(() -> list.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, "413000000003415431303031424B3930"));
        assertEquals("AT1001-BK-90", tagged.style + "-" + tagged.color + "-" + tagged.size);
        // The same code added a second time gives null and counts nothing.
        assertNull("a tag read again", off(() -> list.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, "413000000003415431303031424B3930")));
        // This code differs from the first only in one digit. The list returns the existing
        // Product and raises its qty to 2 instead of adding a new entry.
        Product<Object> second = off(() -> list.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, "413000000004415431303031424B3930"));
        assertTrue(second == tagged && tagged.qty == 2);

        Product<Object> socks = off(() -> list.add(Product.Type.BARCODE, Product.Field.PRODUCT_CODE, "AS30031BK000000"));
        assertEquals("AS3003-BK-00", socks.style + "-" + socks.color + "-" + socks.size);
        for (String refused : new String[]{"AT10011BK900000", "ZZ99999ZZ990000"}) {
            try {
                off(() -> list.add(Product.Type.BARCODE, Product.Field.PRODUCT_CODE, refused));
                fail(refused + " became a product");
            } catch (ExecutionException e) {
                assertTrue(e.getCause() instanceof ProductConvertException);
            }
        }
        // The list holds two products: the merged tagged one and the barcode one. The refused
        // barcodes added nothing.
        assertEquals(2, list.size());
    }

    /** Conversions read the local databases, so they run off the main thread as the forms run them. */
    private static <T> T off(Callable<T> call) throws Exception {
        // Blocks on the result, so anything the work throws reaches the caller as
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
