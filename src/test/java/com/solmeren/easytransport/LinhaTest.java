/*
 * Drives Linha from Home's menu and Horario from a tapped line, against the lines and times of the
 * bundled database. Each helper builds the next activity from the Intent the previous one started,
 * then waits until its list has an adapter before reading it. The search test waits for a
 * different adapter instance after each query, and abrirHorario needs a Linha already loaded by
 * abrirLinhas, so the order of calls matters.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solmeren.easytransport.activity.Home;
import com.solmeren.easytransport.activity.Horario;
import com.solmeren.easytransport.activity.Linha;
import com.solmeren.easytransport.model.LinhaVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lines of the bundled database, the search by name and a line's timetable. */
@RunWith(RobolectricTestRunner.class)
public class LinhaTest {

    /** Home's menu "Linhas Moratense", once its list has loaded. */
    static Linha abrirLinhas() throws Exception {
        Home home = Apoio.abrirHome();
        Apoio.tocarMenu(home, "Linhas Moratense");
        // Building from the Intent Home started gives Linha the same extras it gets on a device;
        // setup runs it up to resumed.
        final Linha linha = Robolectric.buildActivity(Linha.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The list has no adapter when setup returns, so reading it before this wait would fail.
        Apoio.esperar(() -> Apoio.lista(linha, R.id.listView).getAdapter() != null);
        return linha;
    }

    static List<String> nomes(Linha linha) {
        List<String> nomes = new ArrayList<>();
        ListAdapter adapter = Apoio.lista(linha, R.id.listView).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Names come in the adapter's order, which for all lines follows the database (215,
            // 102, 390), not the line numbers.
            nomes.add(((LinhaVO) adapter.getItem(i)).getLinhaNome());
        }
        return nomes;
    }

    @Test
    public void listaAsLinhasDoBanco() throws Exception {
        Linha linha = abrirLinhas();
        assertEquals("Linhas Disponíveis", ((TextView) linha.findViewById(R.id.tvDescricao)).getText().toString());
        assertEquals(Arrays.asList("215 - Vila Nova Era", "102 - Jardim Alegria", "390 - Franco da Rocha"), nomes(linha));
        View jardimAlegria = Apoio.linha(Apoio.lista(linha, R.id.listView), "102 - Jardim Alegria");
        // The expected text shows each of the row's texts followed by a newline, from the line
        // name down to the fare.
        assertEquals("102 - Jardim Alegria\nDe: Terminal Francisco Morato\nAté: Jardim Alegria\nTarifa: R$ 4,50\n",
                Apoio.textos(jardimAlegria));
    }

    @Test
    public void buscaPeloNomeAparadoEmOrdem() throws Exception {
        final Linha linha = abrirLinhas();
        SearchView searchView = (SearchView) linha.findViewById(R.id.searchView);
        final ListView listView = Apoio.lista(linha, R.id.listView);
        linha.findViewById(R.id.ibSearch).performClick();
        assertEquals(View.VISIBLE, searchView.getVisibility());

        final ListAdapter todas = listView.getAdapter();
        // The query " 2 " has spaces around it and still matches, so the name is compared after
        // trimming. Only 102 and 215 contain a 2, and they come back with 102 first, unlike the
        // full list.
        searchView.setQuery(" 2 ", false);
        // Each query puts in a new adapter, so waiting for an instance other than the previous one
        // keeps the test from reading the old list.
        Apoio.esperar(() -> listView.getAdapter() != todas);
        assertEquals(Arrays.asList("102 - Jardim Alegria", "215 - Vila Nova Era"), nomes(linha));

        final ListAdapter com2 = listView.getAdapter();
        searchView.setQuery("Caieiras", false);
        Apoio.esperar(() -> listView.getAdapter() != com2);
        // A query that matches no line leaves an adapter with no rows, not a missing adapter.
        assertEquals(0, listView.getAdapter().getCount());

        // A second tap on the same button hides the search field again.
        linha.findViewById(R.id.ibSearch).performClick();
        assertEquals(View.GONE, searchView.getVisibility());
        linha.findViewById(R.id.ibBack).performClick();
        assertTrue(linha.isFinishing());
    }

    /** Taps the line in Linha and opens the Horario it starts, once its groups have loaded. */
    static Horario abrirHorario(Linha linha, String nome) throws Exception {
        ListView listView = Apoio.lista(linha, R.id.listView);
        // indexOf gives -1 for a name not in the list, so the name must match the row's text
        // exactly.
        int posicao = nomes(linha).indexOf(nome);
        // No view is passed; the position also serves as the row id.
        listView.performItemClick(null, posicao, posicao);
        Intent aberto = shadowOf(linha).getNextStartedActivity();
        final Horario horario = Robolectric.buildActivity(Horario.class, aberto).setup().get();
        Apoio.esperar(() -> ((ExpandableListView) horario.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        return horario;
    }

    static List<String> grupos(Horario horario) {
        ExpandableListView lista = (ExpandableListView) horario.findViewById(R.id.expandableListView);
        List<String> grupos = new ArrayList<>();
        for (int i = 0; i < lista.getExpandableListAdapter().getGroupCount(); i++) {
            grupos.add((String) lista.getExpandableListAdapter().getGroup(i));
        }
        return grupos;
    }

    @Test
    public void horarioAgrupaEmOrdemEExpandeOsHorarios() throws Exception {
        Linha linha = abrirLinhas();
        Horario horario = abrirHorario(linha, "102 - Jardim Alegria");
        // The groups run through all "Ida" day types and then all "Volta" ones, each in the order
        // weekdays, Saturday, Sundays and holidays.
        assertEquals(Arrays.asList("Dias uteis - Ida", "Sabado - Ida", "Domingos e Feriados - Ida",
                "Dias uteis - Volta", "Sabado - Volta", "Domingos e Feriados - Volta"), grupos(horario));

        ExpandableListView lista = (ExpandableListView) horario.findViewById(R.id.expandableListView);
        lista.expandGroup(0);
        String expandido = "";
        // With group 0 expanded, flat positions 0 to 3 are its header, its two times and the next
        // group's header, giving the text checked below.
        for (int i = 0; i < 4; i++) {
            expandido += Apoio.textos(lista.getAdapter().getView(i, null, lista));
        }
        assertEquals("Dias uteis - Ida\n05:00\n06:15\nSabado - Ida\n", expandido);

        // Closing Horario leaves the same Linha to open a second line below.
        horario.findViewById(R.id.ibBack).performClick();
        assertTrue(horario.isFinishing());

        // Groups without times are left out.
        assertEquals(Arrays.asList("Dias uteis - Ida", "Sabado - Ida", "Dias uteis - Volta"),
                grupos(abrirHorario(linha, "215 - Vila Nova Era")));
    }
}
