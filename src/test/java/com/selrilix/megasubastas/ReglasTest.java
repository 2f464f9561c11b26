/*
 * Robolectric tests, run against the server from BaseTrabajos, for the rules the user jobs depend
 * on. They cover price text per country and photo URL building. They cover the distinct-value
 * queries behind the spinners and the codes sent when nothing is chosen. They check how a brand or
 * model choice narrows the other spinners, and which toast each empty, failing or out-of-service
 * reply gives. Each test first sets the replies in respuestas, then drives the screen and waits on
 * the main looper.
 */
package com.selrilix.megasubastas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.zenledex.megasubastas.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest extends BaseTrabajos {

	@Test
	public void pricesFollowTheCountryAndNonJsonGivesNoRows() {
		respuestas.put("vehiculos", VEHICULOS);
		// Row 1's price text "1,250,000" gets a different prefix for each country, and its digits
		// pass through unchanged.
		String[][] paises = { { "HN", "PRECIO : LP. 1,250,000" }, { "GT", "PRECIO : Q. 1,250,000" }, { "SV", "PRECIO : USD  1,250,000" } };
		for (String[] pais : paises) {
			Global.Pais = pais[0];
			List<Item> filas = new CarrosParser().getData("0", "0", "0", "0", "0", "False");
			assertEquals(3, filas.size());
			assertEquals(pais[1], filas.get(1).getPrecio());
		}
		// After the loop Global.Pais is SV. The id, photo count and link are still copied
		// unchanged from row 2's JSON fields.
		Item fila = new CarrosParser().getData("0", "0", "0", "0", "0", "False").get(2);
		assertEquals("1003", fila.getId());
		assertEquals("2", fila.getNoFoto());
		assertEquals("http://vehiculos.auctions.example/imgveh/1003/1.JPG", fila.getLink());
		// A reply that is not a JSON array gives an empty list, not an exception.
		respuestas.put("vehiculos", "VACIO");
		assertTrue(new CarrosParser().getData("0", "0", "0", "0", "0", "False").isEmpty());
	}

	@Test
	public void photoUrlsFollowTheCountryAndLeaveOutTheLastCount() {
		String[][] paises = { { "HN", "imgvehhn" }, { "GT", "imgveh" }, { "SV", "imgvehsv" } };
		for (String[] pais : paises) {
			Global.Pais = pais[0];
			// A count of 3 gives two URLs, numbered 1 and 2, so one fewer than the count is built.
			// The folder name depends on the country.
			assertArrayEquals(new String[] { "http://vehiculos.auctions.example/" + pais[1] + "/7/1.JPG",
					"http://vehiculos.auctions.example/" + pais[1] + "/7/2.JPG" }, new Constants().regresar_array("7", 3));
		}
		// A count of 0 gives an empty array.
		assertEquals(0, new Constants().regresar_array("7", 0).length);
	}

	@Test
	public void listaInicioGivesTodosAndTheDistinctValuesUnderTheCondition() {
		// Robolectric's application gives each test a fresh database under this name.
		DBvehiculos db = new DBvehiculos(RuntimeEnvironment.getApplication(), "TablaVehiculos", null, 1);
		SQLiteDatabase bd = db.getWritableDatabase();
		String[][] filas = { { "TOYOTA", "1", "2012" }, { "TOYOTA", "1", "2015" }, { "NISSAN", "2", "2012" } };
		for (String[] fila : filas) {
			ContentValues registro = new ContentValues();
			registro.put("nombre_marca", fila[0]);
			registro.put("codigo_marca", fila[1]);
			registro.put("anio", fila[2]);
			// Only three columns are set, and the rest stay null.
			bd.insert("vehiculos", null, registro);
		}
		// The two TOYOTA rows give one entry, and the values come sorted as text.
		assertEquals(Arrays.asList("TODOS", "NISSAN", "TOYOTA"), db.ListaInicio("nombre_marca", ""));
		assertEquals(Arrays.asList("TODOS", "2012", "2015"), db.ListaInicio("anio", ""));
		// The condition starts with a space so it joins after the table name. Only the NISSAN
		// row's year remains.
		assertEquals(Arrays.asList("TODOS", "2012"), db.ListaInicio("anio", " where nombre_marca='NISSAN'"));
		// scalar still works after ListaInicio closed the helper, because each call opens the
		// database again.
		assertEquals("2", db.scalar("Select DISTINCT codigo_marca from vehiculos where nombre_marca='NISSAN'"));
	}

	/** Opens the filter panel of the vehicle list. */
	PhotosFragment panel() throws Exception {
		final PhotosFragment fotos = Robolectric.buildActivity(PhotosFragment.class).setup().get();
		// The first request is the list loading on start. The panel is opened after it so that its
		// own load is request 1.
		esperar(() -> pedidos.size() == 1);
		fotos.onOptionsItemSelected(new RoboMenuItem(R.id.action_filters));
		// An adapter on cmbanio is taken as the sign that the panel's spinners are filled.
		esperar(() -> fotos.cmbanio.getAdapter() != null);
		return fotos;
	}

	@Test
	public void nothingChosenSendsTheAnyCodes() throws Exception {
		respuestas.put("vehiculos", VEHICULOS);
		final PhotosFragment fotos = panel();
		fotos.vehiculos_filtros();
		// Request 2 follows the list load (0) and the panel load (1).
		esperar(() -> pedidos.size() == 3);
		// With nothing chosen, every code is sent as 0 and the year as -1.
		assertTrue(pedidos.get(2).contains("<codigo_marca>0</codigo_marca><codigo_modelo>0</codigo_modelo>"
				+ "<codigo_combustible>0</codigo_combustible><codigo_tipo>0</codigo_tipo><codigo_anio>-1</codigo_anio>"));
		assertEquals("Marca -Todos", fotos.txtmuestratodos.getText().toString());
		final Filtros filtros = Robolectric.buildActivity(Filtros.class).setup().get();
		esperar(() -> filtros.cmbanio.getAdapter() != null);
		// Filtros passes the same "any" codes to the list screen as intent extras. The null View
		// argument is accepted.
		filtros.vehiculos_filtros(null);
		assertEquals("0", shadowOf(filtros).getNextStartedActivity().getStringExtra("codigo_modelo"));
	}

	@Test
	public void modelNarrowsFuelTypeAndYearAndTodosRestoresThem() throws Exception {
		respuestas.put("vehiculos", VEHICULOS);
		PhotosFragment fotos = panel();
		// Drains the selection callbacks posted while the spinners were filled, so they do not run
		// in the middle of the elegir calls.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("TODOS|DIESEL|GASOLINA", items(fotos.cmbcombustible));
		elegir(fotos.cmbmarca, "TOYOTA");
		assertEquals("TODOS|COROLLA|HILUX", items(fotos.cmbmodelo));
		elegir(fotos.cmbmodelo, "COROLLA");
		assertEquals("TODOS|GASOLINA TODOS|SEDAN TODOS|2012",
				items(fotos.cmbcombustible) + " " + items(fotos.cmbtipo) + " " + items(fotos.cmbanio));
		elegir(fotos.cmbmodelo, "TODOS");
		assertEquals("TODOS|2012|2015", items(fotos.cmbanio));
		elegir(fotos.cmbmarca, "TODOS");
		assertEquals("TODOS|PICK UP|SEDAN", items(fotos.cmbtipo));
		final Filtros filtros = Robolectric.buildActivity(Filtros.class).setup().get();
		esperar(() -> filtros.cmbanio.getAdapter() != null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		elegir(filtros.cmbmarca, "TOYOTA");
		elegir(filtros.cmbmodelo, "HILUX");
		assertEquals("TODOS|DIESEL", items(filtros.cmbcombustible));
		elegir(filtros.cmbmodelo, "TODOS");
		assertEquals("TODOS|DIESEL|GASOLINA", items(filtros.cmbcombustible));
		elegir(filtros.cmbmarca, "TODOS");
		assertEquals("TODOS", items(filtros.cmbmodelo));
	}

	@Test
	public void principalAnswersOutOfServiceAndNoConnection() throws Exception {
		// A reply of "1" means out of service: a toast is shown and the screen stays open.
		// TrabajosTest uses "0" to get into the app.
		respuestas.put("activo", "1");
		final Principal fuera = pais(0);
		esperar(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Aplicación fuera de servicio", ShadowToast.getTextOfLatestToast());
		assertFalse(fuera.isFinishing());
		assertNull(shadowOf(fuera).getNextStartedActivity());
		// With no reply the server answers 500. Principal reports no connection and finishes, yet
		// the chosen country stays in Global.Pais.
		respuestas.remove("activo");
		final Principal sin = pais(2);
		esperar(() -> sin.isFinishing());
		assertEquals("Sin conexión a Internet", ShadowToast.getTextOfLatestToast());
		assertEquals("SV", Global.Pais);
	}

	@Test
	public void listAndFilterPanelMessages() throws Exception {
		// "VACIO" is not JSON, so every list comes back empty. The start, the panel and the
		// filtered reload each show their own toast.
		respuestas.put("vehiculos", "VACIO");
		PhotosFragment fotos = Robolectric.buildActivity(PhotosFragment.class).setup().get();
		aviso("No hay vehículos disponibles");
		fotos.levantar_filtros();
		aviso("No existen vehiculos");
		fotos.vehiculos_filtros();
		aviso("No hay vehículos con los filtros Seleccionados");
		// Removing the reply makes the server answer 500, which the panel reports as no
		// connection.
		respuestas.remove("vehiculos");
		fotos.levantar_filtros();
		aviso("No existe conexion");
	}

	@Test
	public void titleReportsAreOnlyForGuatemala() {
		// Outside GT the screen shows a notice, keeps the web view and the button hidden, and
		// never loads a URL.
		Global.Pais = "HN";
		PagesFragment titulos = Robolectric.buildActivity(PagesFragment.class).setup().get();
		assertEquals("Esta opcion No se encuentra Disponible en su Pais", titulos.txtbusqueda.getText().toString().trim());
		assertEquals(View.INVISIBLE, titulos.webtitulos.getVisibility());
		assertEquals(View.INVISIBLE, titulos.ListosIngreso.getVisibility());
		assertNull(shadowOf(titulos.webtitulos).getLastLoadedUrl());
	}
}
