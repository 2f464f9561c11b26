/*
 * Base class for the Robolectric tests. Before each test it starts an HTTP server on a free
 * loopback port. The server answers SOAP POSTs with the text in respuestas and every GET with one
 * PNG file. megas.url and the HTTP proxy properties both point at this server, so the app's
 * service calls and its image downloads from any host all land here. Every POST body is recorded
 * in pedidos in arrival order, and tests count and inspect these. The static helpers open screens,
 * pick spinner items and run the main looper until a condition holds.
 */
package com.selrilix.megasubastas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The test's own SOAP service on 127.0.0.1, with megas.url pointing at it; as the HTTP proxy it serves every image. */
public abstract class BaseTrabajos {

	/**
	 * Gives the key order for lista: entry i of each vehicle array is stored under CAMPOS[i], so
	 * every array needs at least fourteen entries.
	 */
	static final String[] CAMPOS = { "salvamento", "describecarro", "nombre_marca", "codigo_marca", "nombre_modelo",
			"codigo_modelo", "tipo_de_combustible", "codigo_combustible", "tipo_de_vehiculo", "codigo_tipo", "anio",
			"precio_base_autorizado", "no_fotos", "foto" };
	/**
	 * Three vehicles: TOYOTA with COROLLA (code 11) and HILUX (code 12), and NISSAN with FRONTIER.
	 * They have two fuels, two types and years 2012 and 2015. The tests' expected spinner contents
	 * and codes come from these rows.
	 */
	static final String VEHICULOS = lista(
			new String[] { "1001", "Corolla golpe frontal", "TOYOTA", "1", "COROLLA", "11", "GASOLINA", "1", "SEDAN", "1", "2012", "12345", "4", "http://vehiculos.auctions.example/imgveh/1001/1.JPG" },
			new String[] { "1002", "Hilux volcada", "TOYOTA", "1", "HILUX", "12", "DIESEL", "2", "PICK UP", "2", "2015", "1,250,000", "3", "http://vehiculos.auctions.example/imgveh/1002/1.JPG" },
			new String[] { "1003", "Frontier inundada", "NISSAN", "2", "FRONTIER", "21", "DIESEL", "2", "PICK UP", "2", "2012", "38500", "2", "http://vehiculos.auctions.example/imgveh/1003/1.JPG" });

	/** Reply per SOAP method; null answers HTTP 500. */
	final Map<String, String> respuestas = new HashMap<String, String>();
	/**
	 * Only POST bodies are recorded. Image GETs are not, so images that load at different times
	 * never shift the indexes the tests check.
	 */
	final List<String> pedidos = new ArrayList<String>();
	HttpServer servidor;

	static String lista(String[]... vehiculos) {
		JSONArray lista = new JSONArray();
		try {
			for (String[] v : vehiculos) {
				JSONObject o = new JSONObject();
				for (int i = 0; i < CAMPOS.length; i++) {
					o.put(CAMPOS[i], v[i]);
				}
				lista.put(o);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return lista.toString();
	}

	@Before
	public void iniciarServicio() throws Exception {
		// Every test starts as GT. Tests that need another country set it afterwards.
		Global.Pais = "GT";
		// Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Context "/" catches every path. Because the proxy properties point here, an image
		// request for any host arrives as a GET on this server.
		servidor.createContext("/", intercambio -> {
			if ("GET".equals(intercambio.getRequestMethod())) {
				// Every image gets the same file, read from a path relative to the working
				// directory.
				byte[] imagen = Files.readAllBytes(Paths.get("stubs/imagenes/subasta.png"));
				intercambio.sendResponseHeaders(200, imagen.length);
				intercambio.getResponseBody().write(imagen);
				intercambio.close();
				return;
			}
			String pedido = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			pedidos.add(pedido);
			// Only two methods are told apart: any body without "<activo" is treated as a
			// vehiculos call.
			String metodo = pedido.contains("<activo") ? "activo" : "vehiculos";
			String respuesta = respuestas.get(metodo);
			// The reply becomes the XML text of the Result element. "&" is escaped before "<" so
			// the "&lt;" that is added is not escaped again. A missing reply turns into the text
			// "null".
			byte[] cuerpo = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + metodo
					+ "Response xmlns=\"http://tempuri.org/\"><" + metodo + "Result>"
					+ String.valueOf(respuesta).replace("&", "&amp;").replace("<", "&lt;") + "</" + metodo + "Result></"
					+ metodo + "Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			// With no reply set the status is 500, while the envelope is still sent as the body.
			intercambio.sendResponseHeaders(respuesta == null ? 500 : 200, cuerpo.length);
			intercambio.getResponseBody().write(cuerpo);
			intercambio.close();
		});
		servidor.start();
		// The port is read after start so both URLs carry the port that was actually bound.
		System.setProperty("megas.url", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/megas/Service1.asmx");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
	}

	@After
	public void pararServicio() {
		// stop(0) returns without waiting for open exchanges. megas.url stays set, and the next
		// @Before overwrites it.
		servidor.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Presses Principal's country button (0 HN, 1 GT, 2 SV). */
	static Principal pais(int boton) {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		// The content view's first child is the layout root, whose children are the country
		// buttons in order.
		ViewGroup botones = (ViewGroup) ((ViewGroup) principal.findViewById(android.R.id.content)).getChildAt(0);
		botones.getChildAt(boton).performClick();
		return principal;
	}

	/** Opens the activity that an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T abrir(Intent intent) throws Exception {
		// The intent is passed to buildActivity so its extras reach getIntent(). The class comes
		// from the component name, so the intent must name one, or getComponent() is null.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Waits for the activity that the screen starts. */
	static Intent siguiente(Activity pantalla) throws Exception {
		// A one-slot array, because the lambda can only capture effectively final locals but must
		// hand the intent back.
		final Intent[] intent = new Intent[1];
		esperar(() -> (intent[0] = shadowOf(pantalla).getNextStartedActivity()) != null);
		return intent[0];
	}

	static String items(Spinner spinner) {
		StringBuilder texto = new StringBuilder();
		Adapter adapter = spinner.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			texto.append(i == 0 ? "" : "|").append(adapter.getItem(i));
		}
		return texto.toString();
	}

	/** Picks an item as a user would and lets the selection callback run. */
	static void elegir(Spinner spinner, String item) throws Exception {
		// Selects every match, so the last match wins. An item that is not found leaves the
		// selection unchanged and raises no error here.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(item)) {
				spinner.setSelection(i);
			}
		}
		// Bounded, so that a callback that sets its own spinner again and again fails instead of hanging
		for (int i = 0; i < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue("the selection never settles", shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Waits for the toast that says texto. */
	static void aviso(String texto) throws Exception {
		esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the main looper until the condition holds (background tasks end on their own threads). */
	static void esperar(Callable<Boolean> condicion) throws Exception {
		// Runs up to 250 rounds with 20 ms of sleep, about five seconds of sleeping in total. The
		// sleep gives background threads time to post their results to the looper.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicion.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
