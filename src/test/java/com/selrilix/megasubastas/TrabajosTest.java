/*
 * Robolectric tests of the user jobs, each started from the screen that opens it. They run against
 * BaseTrabajos' server and set its replies first. The jobs are: choosing a country, opening each
 * menu entry, the covers, the vehicle list and its filters, a vehicle's detail and photo gallery,
 * the filter screen, the next auction image, the title reports, and the return to Principal when
 * no country is set. Request bodies in pedidos and the intents each screen starts are checked
 * against the codes and extras that are expected.
 */
package com.selrilix.megasubastas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.zenledex.megasubastas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** One test a job of ../shared/JOBS.md, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class TrabajosTest extends BaseTrabajos {

	@Test
	public void choosingACountryOpensMenu() throws Exception {
		// Clears the country so the test shows that pressing the button sets it.
		Global.Pais = null;
		respuestas.put("activo", "0");
		// Destroyed while the request runs (a rotation), the screen closes its dialog
		ActivityController<Principal> girada = Robolectric.buildActivity(Principal.class).setup();
		// Click handlers take a View argument, and null is passed here.
		girada.get().entrar_guatemala(null);
		girada.destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A fresh Principal takes the full path. Both screens send the activo call, so request 0
		// carries it whichever screen sent it.
		Principal principal = pais(1);
		assertEquals(Menu.class.getName(), siguiente(principal).getComponent().getClassName());
		assertEquals("GT", Global.Pais);
		assertTrue(pedidos.get(0).contains("<activo xmlns=\"http://tempuri.org/\">"));
		assertTrue(principal.isFinishing());
	}

	@Test
	public void menuListOpensEachScreen() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		ListView lista = (ListView) menu.findViewById(R.id.listView1);
		// Listed in the same order as Menu.pantallas. The lengths are compared first, so an extra
		// menu string fails the test.
		Class<?>[] pantallas = { PhotosFragment.class, Filtros.class, FindPeopleFragment.class, PagesFragment.class };
		assertEquals(pantallas.length, lista.getAdapter().getCount());
		for (int i = 0; i < pantallas.length; i++) {
			lista.performItemClick(null, i, i);
			assertEquals(pantallas[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void coversLoadAndTapsToggleFlipping() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// The covers fragment is found by the tag "portada" that the menu layout gives it.
		final HomeFragment portada = (HomeFragment) menu.getFragmentManager().findFragmentByTag("portada");
		// The flipper becomes visible once the covers have loaded through the proxied GETs.
		esperar(() -> portada.flipper.getVisibility() == View.VISIBLE);
		// The cover URL uses the GT folder.
		assertEquals("http://portal.example/wp-content/uploads/portada/GT/portrait/mega3.jpg", portada.ur2);
		assertTrue(portada.flipper.isFlipping());
		// Tapping img1 stops the automatic flipping, and tapping img3 starts it again.
		portada.img1.performClick();
		assertFalse(portada.flipper.isFlipping());
		portada.img3.performClick();
		assertTrue(portada.flipper.isFlipping());
	}

	/** PhotosFragment as Menu opens it, with the vehicles loaded. */
	PhotosFragment lista() throws Exception {
		respuestas.put("vehiculos", VEHICULOS);
		final PhotosFragment fotos = Robolectric.buildActivity(PhotosFragment.class).setup().get();
		// The adapter is set only once the list reply has been parsed.
		esperar(() -> fotos.listView.getAdapter() != null);
		return fotos;
	}

	@Test
	public void vehicleListShowsOneRowPerVehicle() throws Exception {
		PhotosFragment fotos = lista();
		assertEquals(3, fotos.listView.getAdapter().getCount());
		final View fila = fotos.listView.getAdapter().getView(0, null, fotos.listView);
		// The title is "Salvamento: " plus the id. The price "12345" is shown with a thousands
		// comma and the GT prefix.
		assertEquals("Salvamento: 1001", ((TextView) fila.findViewById(R.id.txtinformacion)).getText().toString());
		assertEquals("Corolla golpe frontal", ((TextView) fila.findViewById(R.id.txtdescripcion)).getText().toString());
		assertEquals("PRECIO : Q. 12,345", ((TextView) fila.findViewById(R.id.txtpreciobase)).getText().toString());
		// The row's bar is hidden once its proxied image has finished loading.
		esperar(() -> fila.findViewById(R.id.pbar).getVisibility() == View.GONE);
		// The first list request sends filtro False and the country code.
		assertTrue(pedidos.get(0).contains("<filtro>False</filtro><codpai>GT</codpai>"));
	}

	@Test
	public void filtersReloadTheListWithTheChosenCodes() throws Exception {
		final PhotosFragment fotos = lista();
		fotos.onOptionsItemSelected(new RoboMenuItem(R.id.action_filters));
		esperar(() -> fotos.cmbanio.getAdapter() != null);
		assertEquals("TODOS|NISSAN|TOYOTA", items(fotos.cmbmarca));
		elegir(fotos.cmbmarca, "TOYOTA");
		elegir(fotos.cmbmodelo, "HILUX");
		elegir(fotos.cmbanio, "2015");
		fotos.findViewById(R.id.btnfirma).performClick();
		// Request 2 comes after the list load and the panel load.
		esperar(() -> pedidos.size() == 3);
		assertEquals("Marca -TOYOTA Modelo -HILUX Año -2015", fotos.txtmuestratodos.getText().toString());
		// The names map to codes: TOYOTA is 1 and HILUX is 12. Fuel and type stay 0, the year is
		// the chosen text, and filtro becomes True.
		assertTrue(pedidos.get(2).contains("<codigo_marca>1</codigo_marca><codigo_modelo>12</codigo_modelo>"
				+ "<codigo_combustible>0</codigo_combustible><codigo_tipo>0</codigo_tipo><codigo_anio>2015</codigo_anio><filtro>True</filtro>"));
		assertEquals(View.VISIBLE, fotos.divVehiculos.getVisibility());
		// Nothing matches: the list on screen stays, and its rows still open
		respuestas.put("vehiculos", "VACIO");
		fotos.findViewById(R.id.btnfirma).performClick();
		aviso("No hay vehículos con los filtros Seleccionados");
		fotos.listView.performItemClick(null, 0, 0);
		// Row 0 is still vehicle 1001 from the first load, so the empty filtered reply did not
		// replace the list.
		assertEquals("1001", shadowOf(fotos).getNextStartedActivity().getStringExtra("id"));
	}

	/** DetalleVehiculo as a tap on the first row opens it. */
	DetalleVehiculo detalle() throws Exception {
		PhotosFragment fotos = lista();
		fotos.listView.performItemClick(null, 0, 0);
		// abrir builds DetalleVehiculo with the extras of the intent the row started.
		return abrir(shadowOf(fotos).getNextStartedActivity());
	}

	@Test
	public void rowOpensItsDetail() throws Exception {
		DetalleVehiculo detalle = detalle();
		assertEquals("Corolla golpe frontal", ((TextView) detalle.findViewById(R.id.lbltitulosubasta)).getText().toString());
		// The web view loads the report page for salvamento 1001 and country GT.
		assertEquals("http://auctions.example/wp-content/uploads/devuelve_vehiculos/prueba.php?salvamento=1001&codpai=GT",
				shadowOf((WebView) detalle.findViewById(R.id.webtitulos)).getLastLoadedUrl());
	}

	@Test
	public void detailPagesThroughThePhotos() throws Exception {
		DetalleVehiculo detalle = detalle();
		detalle.mostrar_imagenes(null);
		Intent intent = shadowOf(detalle).getNextStartedActivity();
		String[] imagenes = intent.getStringArrayExtra(Constants.Extra.IMAGES);
		// Vehicle 1001 has no_fotos "4", so three URLs are built and the last is numbered 3.
		assertEquals(3, imagenes.length);
		assertEquals("http://vehiculos.auctions.example/imgveh/1001/3.JPG", imagenes[2]);
		Activity galeria = abrir(intent);
		final ViewPager pager = (ViewPager) galeria.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// The first page's spinner is hidden once the proxied PNG has loaded.
		esperar(() -> pager.getChildAt(0).findViewById(R.id.loading).getVisibility() == View.GONE);
	}

	@Test
	public void filterScreenOpensTheListWithTheChosenCodes() throws Exception {
		respuestas.put("vehiculos", VEHICULOS);
		final Filtros filtros = Robolectric.buildActivity(Filtros.class).setup().get();
		esperar(() -> filtros.cmbanio.getAdapter() != null);
		elegir(filtros.cmbmarca, "TOYOTA");
		elegir(filtros.cmbmodelo, "COROLLA");
		filtros.vehiculos_filtros(null);
		// Filtros does not load the list itself. It hands the codes to PhotosFragment, and since
		// no year was chosen the year is -1.
		Intent intent = siguiente(filtros);
		assertEquals(PhotosFragment.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("codigo_marca"));
		assertEquals("11", intent.getStringExtra("codigo_modelo"));
		assertEquals("-1", intent.getStringExtra("codigo_anio"));
		abrir(intent);
		// Request 0 is Filtros loading its spinner data, and request 1 is PhotosFragment's
		// filtered list.
		esperar(() -> pedidos.size() == 2);
		assertTrue(pedidos.get(1).contains("<codigo_marca>1</codigo_marca><codigo_modelo>11</codigo_modelo>"));
		assertTrue(pedidos.get(1).contains("<filtro>True</filtro>"));
	}

	@Test
	public void nextAuctionShowsTheCountrysImage() throws Exception {
		final FindPeopleFragment subasta = Robolectric.buildActivity(FindPeopleFragment.class).setup().get();
		// The image URL uses the GT folder.
		assertEquals("http://portal.example/wp-content/uploads/subasta/GT/subasta.jpg", subasta.ur);
		// When the image has loaded, the bar becomes INVISIBLE and the loading text is cleared.
		esperar(() -> subasta.progresbar.getVisibility() == View.INVISIBLE);
		assertEquals("", subasta.txtcarga.getText().toString());
	}

	@Test
	public void titleReportsSwitchBetweenSatAndSignature() throws Exception {
		PagesFragment titulos = Robolectric.buildActivity(PagesFragment.class).setup().get();
		// The screen opens on the report to sign, and each button swaps both the PDF and the
		// heading.
		assertTrue(shadowOf(titulos.webtitulos).getLastLoadedUrl().endsWith("Informe-de-titulos-para-firmar3.pdf"));
		titulos.ListosIngreso.performClick();
		assertTrue(shadowOf(titulos.webtitulos).getLastLoadedUrl().endsWith("Informe-Titulos-para-SAT.pdf"));
		assertEquals("- Titulos Listos Ingreso SAT", titulos.txtbusqueda.getText().toString());
		titulos.listosFirma.performClick();
		assertTrue(shadowOf(titulos.webtitulos).getLastLoadedUrl().endsWith("Informe-de-titulos-para-firmar3.pdf"));
		assertEquals("- Titulos Listos para Firma", titulos.txtbusqueda.getText().toString());
	}

	@Test
	public void listGroupShowsItsMenu() throws Exception {
		List_group grupo = Robolectric.buildActivity(List_group.class).setup().get();
		RoboMenu menu = new RoboMenu(grupo);
		assertTrue(grupo.onCreateOptionsMenu(menu));
		assertEquals("Configuración", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void screensWithNoCountryGoBackToPrincipal() throws Exception {
		// With no country set, each of these screens starts Principal and finishes.
		Global.Pais = null;
		Intent detalle = new Intent().putExtra("id", "1001").putExtra("desc", "Corolla").putExtra("no_fotos", "4");
		Class<?>[] pantallas = { DetalleVehiculo.class, FindPeopleFragment.class, PagesFragment.class };
		for (Class<?> pantalla : pantallas) {
			// The class name is set under the app's package so abrir can load it with
			// Class.forName. The one intent carries the extras DetalleVehiculo reads.
			Activity abierta = abrir(new Intent(detalle).setClassName("com.zenledex.megasubastas", pantalla.getName()));
			assertEquals(Principal.class.getName(), shadowOf(abierta).getNextStartedActivity().getComponent().getClassName());
			assertTrue(abierta.isFinishing());
		}
	}
}
