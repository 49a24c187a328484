/*
 * Robolectric test that inserts a tooltip record through DataManager, closes the tooltip through
 * TooltipRadioMarca, and reads the record back. It checks that the same id keeps its start date
 * and gains an end date. DataManager returns reads through a callback, so storedTooltip pumps the
 * main looper until the callback fires.
 */
package com.telnoto.marca.radiomarca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnoto.marca.data.database.DataManager;
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Closing the Radio Marca tooltip is stored in the local database: the stored record keeps its
 * start date and gets the closing time as its end date.
 */
@RunWith(RobolectricTestRunner.class)
public class TooltipRadioMarcaTest {

    /**
     * Idles the main looper in 10 ms steps, up to 500 rounds, until the callback has run, and
     * fails if it never does. The returned record may be null if nothing is stored.
     */
    private static TooltipRMData storedTooltip(DataManager dataManager) throws InterruptedException {
        AtomicReference<TooltipRMData> read = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        dataManager.getInfoTooltip(tooltip -> {
            read.set(tooltip);
            done.set(true);
            return null;
        });
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.get());
        return read.get();
    }

    @Test
    public void closingTheTooltipStoresItsEndAndKeepsItsStart() throws Exception {
        DataManager dataManager = DataManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        Date start = new Date(1_700_000_000_000L);
        dataManager.insertInfoTooltip(new TooltipRMData(null, start, null));
        TooltipRMData inserted = storedTooltip(dataManager);
        assertNotNull(inserted.getId());

        // The end date is only checked against this lower bound, which is taken a second before
        // the close.
        long before = System.currentTimeMillis() - 1000;
        new TooltipRadioMarca(RuntimeEnvironment.getApplication()).setTooltipRadioMarcaClosed(true);
        TooltipRMData closed = null;
        // The close is not read back at once. The record is re-read up to 50 times until it shows
        // an end date.
        for (int i = 0; i < 50 && (closed == null || closed.getEndDate() == null); i++) {
            closed = storedTooltip(dataManager);
        }
        assertEquals(inserted.getId(), closed.getId());
        assertEquals(start, closed.getStartDate());
        assertTrue(closed.getEndDate().getTime() >= before);
    }
}
