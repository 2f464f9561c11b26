package com.selrilix.megasubastas;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.zenledex.megasubastas.R;

/**
 * Activity that only shows the activity_list_group layout and the list_group options menu.
 */
public class List_group extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_group);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_group, menu);
		// Returning true makes the inflated menu display.
		return true;
	}

}
