package com.selrilix.megasubastas;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the service's vehicles, from which the filter spinners are filled.
 */
public class DBvehiculos extends SQLiteOpenHelper {

	public DBvehiculos(Context context, String nombre, CursorFactory factory, int version) {
		super(context, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is text, so ListaInicio's order by compares strings: "2012" comes before
		// "2015", but "10" would come before "9".
		db.execSQL("create table vehiculos(salvamento text, describecarro text, foto text, tipo_de_combustible text,"
				+ " tipo_de_vehiculo text, precio_base_autorizado text, codigo_marca text, nombre_marca text,"
				+ " codigo_modelo text, nombre_modelo text, codigo_combustible text, anio text, codigo_tipo text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int anterior, int nueva) {
	}

	// "TODOS" seguido de los valores distintos del campo que cumplen la condicion
	public List<String> ListaInicio(String campo, String condicion) {
		List<String> lista = new ArrayList<String>();
		lista.add("TODOS");
		// condicion goes between the table name and "order by", so it must be empty or start with
		// a space and "where", as in " where nombre_marca='NISSAN'". campo is both the selected
		// column and the sort key.
		Cursor fila = getReadableDatabase().rawQuery(
				"select distinct " + campo + " from vehiculos " + condicion + " order by " + campo, null);
		while (fila.moveToNext()) {
			lista.add(fila.getString(0));
		}
		fila.close();
		close();
		return lista;
	}

	// Primera columna de la primera fila de la consulta
	public String scalar(String sql) {
		// Stays empty when the query returns no rows.
		String valor = "";
		Cursor fila = getReadableDatabase().rawQuery(sql, null);
		if (fila.moveToFirst()) {
			valor = fila.getString(0);
		}
		fila.close();
		close();
		return valor;
	}
}
