package com.dalmedor.a_common;

import android.os.Bundle;

import compat.CompatActivity;

/**
 * Only inflates its layout; it sets up no listeners or state.
 */
public class MainActivity extends CompatActivity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427358);
	}
}
