/*
 * Title-report screen. For country code GT it shows PDF reports in a WebView through the Google
 * Docs viewer, with two buttons switching between the signature report and the SAT entry report.
 * For any other code it hides the buttons and the viewer and shows an unavailable notice. onCreate
 * binds the views, sets the heading, enables JavaScript for the embedded viewer and branches on
 * Global's country code. Each button listener loads its PDF and rewrites the heading, so the label
 * names the document last loaded.
 */
package com.selrilix.megasubastas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenledex.megasubastas.R;

public class PagesFragment extends Activity  {

	WebView webtitulos;
	String texto_mostar;
	TextView txtbusqueda;
	Button ListosIngreso;
	Button listosFirma;
	Global global;

	/**
	 * Deprecation is suppressed for setPluginsEnabled, and the lint check for enabling JavaScript
	 * is silenced.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_pages);

		webtitulos = (WebView) findViewById(R.id.webmostrartitulos);

		ListosIngreso = (Button) findViewById(R.id.btningresado);
		listosFirma = (Button) findViewById(R.id.btnfirma);
		txtbusqueda = (TextView) findViewById(R.id.txttitulos);

		global = new Global();

		try {
			// se encarga de capturar el pais seleccionado

			global.getPais();
		} catch (Exception e) {
			Intent i = new Intent(this, Principal.class);
			startActivity(i);
			finish();
			return;
		}

		// The heading starts on the signature report, matching the first PDF loaded and the state
		// oyente_firma restores.
		texto_mostar = " - " + "<strong>Titulos Listos para Firma</strong>";

		// Html.fromHtml renders the strong tags as bold text in the TextView.
		txtbusqueda.setText(Html.fromHtml(texto_mostar));

		webtitulos.getSettings().setJavaScriptEnabled(true);
		webtitulos.getSettings().setPluginsEnabled(true);
		
		try {

			// A null country code makes equals throw NullPointerException, which the catch below
			// handles by opening Principal and finishing this activity.
			if (global.getPais().equals("GT")) {

				webtitulos
						.loadUrl("https://docs.google.com/gview?embedded=true&url=http://portal.example/wp-content/uploads/2014/03/Informe-de-titulos-para-firmar3.pdf");

				View.OnClickListener oyente_ingreso = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						webtitulos
								.loadUrl("https://docs.google.com/gview?embedded=true&url=http://portal.example/wp-content/uploads/2014/03/Informe-Titulos-para-SAT.pdf");
						texto_mostar = " - " + "<strong>Titulos Listos Ingreso SAT</strong>";

						txtbusqueda.setText(Html.fromHtml(texto_mostar));

					}
				};

				View.OnClickListener oyente_firma = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						webtitulos
								.loadUrl("https://docs.google.com/gview?embedded=true&url=http://portal.example/wp-content/uploads/2014/03/Informe-de-titulos-para-firmar3.pdf");
						texto_mostar = " - " + "<strong>Titulos Listos para Firma</strong>";

						txtbusqueda.setText(Html.fromHtml(texto_mostar));

					}
				};

				ListosIngreso.setOnClickListener(oyente_ingreso);
				listosFirma.setOnClickListener(oyente_firma);
			} else {

				// Unlike the report headings it has no leading dash, since the notice stands alone
				// once the buttons and the viewer are hidden.
				texto_mostar = "<strong>Esta opcion No se encuentra Disponible en su Pais</strong> ";

				ListosIngreso.setVisibility(View.INVISIBLE);
				listosFirma.setVisibility(View.INVISIBLE);
				webtitulos.setVisibility(View.INVISIBLE);

				txtbusqueda.setText(Html.fromHtml(texto_mostar));

			}

		} catch (Exception e) {
			Intent i = new Intent(this, Principal.class);
			startActivity(i);
			finish();
		}

	}

}
