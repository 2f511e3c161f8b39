/*
 * Shows one fixed layout and nothing more: no state, listeners or inset handling.
 */
package com.dalmedor.a_common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427358);
	}
}
