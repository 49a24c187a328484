/*
 * Checks the row layout that ClassificationBasketAdapter builds from basketball teams and ad
 * items: a header before each group's teams, with ad slots placed at the given positions. render
 * creates and binds every row through the adapter's own calls, then describes each row by its view
 * type and visible text. The test then empties a filled slot with hideHueco and, through
 * updateList, checks which slots are kept when the position array does not fit.
 */
package com.ue.projects.framework.uecollections.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.telnoto.marca.R;
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationBasketAdapter;
import com.telnoto.marca.utils.StickyManager;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The basketball standings as ClassificationFragment lists them: teams under their group's header, with ad slots by position. */
@RunWith(RobolectricTestRunner.class)
public class SectionablePublicidadRecyclerAdapterTest {

    /**
     * Each string is "group name". The first character is the group and the text from index 2 is
     * the name, so "A Real Madrid" gives group "A" and name "Real Madrid".
     */
    private static List<EquipoBaloncestoVista> teams(String... groupAndName) {
        List<EquipoBaloncestoVista> teams = new ArrayList<>();
        for (String team : groupAndName) {
            EquipoBaloncestoVista row = new EquipoBaloncestoVista();
            row.setGrupo(team.substring(0, 1));
            row.setNombre(team.substring(2));
            teams.add(row);
        }
        return teams;
    }

    /**
     * The banners differ only in the position passed in.
     */
    private static UEAdItem banner(int position) {
        return new UEAdItem("banner", null, position, null, "/roba", null, null, new AdSize[]{AdSize.MEDIUM_RECTANGLE},
                null, false, false, false, false, 0, 1);
    }

    /** Each row as "type=text": the header's group, the team's name, "ad" for a slot with its view, "empty" without. */
    private static String render(ClassificationBasketAdapter adapter, ViewGroup parent) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created for every row, so no row's view is left over from another.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View view = holder.itemView;
            TextView header = view.findViewById(R.id.marcador_item_header_nombre);
            TextView name = view.findViewById(R.id.clasificacion_futbol_item_equipo);
            // Header text is checked first, then team name. Any other row is treated as an ad
            // container and reads "ad" if it has child views and "empty" if it has none.
            out.append(i > 0 ? " " : "").append(adapter.getItemViewType(i)).append('=')
                    .append(header != null ? header.getText() : name != null ? name.getText()
                            : ((ViewGroup) view).getChildCount() > 0 ? "ad" : "empty");
        }
        return out.toString();
    }

    @Test
    public void mixesGroupHeadersTeamsAndAdSlotsIntoTheRowsItReports() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        UEAdItem first = banner(3);
        UEAdItem second = banner(0);
        // Positions come unsorted: the second slot goes first, in front of the first header
        ClassificationBasketAdapter adapter = new ClassificationBasketAdapter(context, StickyManager.newInstance(null), true, false,
                teams("A Real Madrid", "A Unicaja", "B Barça", "B Baskonia", "B Valencia"),
                Arrays.asList(first, second), new Integer[]{3, 0});

        // 9 rows come from 5 teams, 2 group headers and 2 ad slots.
        assertEquals(9, adapter.getItemCount());
        // types: 0 team, 1 ad slot, 2 group header
        assertEquals("1=ad 2=A 0=Real Madrid 0=Unicaja 1=ad 2=B 0=Barça 0=Baskonia 0=Valencia", render(adapter, parent));
        // The ads pair with the positions array by index (first with 3, second with 0). Slots are
        // ordered by position, so second, at 0, is row 0. Position 3 is counted among headers and
        // teams (A, Real Madrid, Unicaja, B) and falls before header B, which becomes row 4 once
        // the slot at 0 is in front.
        assertSame(second, adapter.getItem(0));
        // Row 6 is Barça. Taking away the 2 slots and 2 headers in front of it leaves index 2 in
        // the team list.
        assertEquals(2, adapter.getOriginalItemPosition(6));
        // Row 4 is an ad slot, which has no team index.
        assertEquals(-1, adapter.getOriginalItemPosition(4));

        // A slot that could not be filled leaves its row empty
        adapter.hideHueco(first, null);
        // The row count stays at 9, and only first's row loses its view.
        assertEquals("1=ad 2=A 0=Real Madrid 0=Unicaja 1=empty 2=B 0=Barça 0=Baskonia 0=Valencia", render(adapter, parent));

        // Slots without one position each, or placed past the end, are left out
        adapter.updateList(teams("A Real Madrid", "A Unicaja"), Arrays.asList(first, second), new Integer[]{1});
        // One position for two ads drops both slots, leaving header A and its 2 teams.
        assertEquals(3, adapter.getItemCount());
        adapter.updateList(teams("A Real Madrid"), Arrays.asList(first, second), new Integer[]{7, 1});
        // Position 7 is past the end of the 2-row list and is dropped. Position 1 puts second
        // right after Real Madrid.
        assertEquals("2=A 0=Real Madrid 1=ad", render(adapter, parent));
    }
}
