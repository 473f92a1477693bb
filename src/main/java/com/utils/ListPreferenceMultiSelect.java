/*
 * Shows a list preference as a multi-choice dialog and stores each entry's checked state as its
 * own boolean in the default SharedPreferences, under the key "<preference key>-<entry text>". The
 * estado array mirrors the dialog's checkboxes: it is reloaded from preferences before the dialog
 * is built, updated on each click and written back only when the dialog closes positively.
 */
package com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class ListPreferenceMultiSelect extends ListPreference implements DialogInterface.OnMultiChoiceClickListener {
	 
	/**
	 * One flag per entry, in getEntries() order, shared with the dialog as its checked-items
	 * array.
	 */
	private boolean[] estado;
	 
	  public ListPreferenceMultiSelect(Context ctxt, AttributeSet attrs) {
	    super(ctxt, attrs);
	    estado = new boolean[getEntries().length];
	  }
	  
	  @Override
	  public void setEntries(CharSequence[] array) {
	    super.setEntries(array);
	    estado = new boolean[array.length];
	}
	 
	  /**
	   * Here estado stays unallocated, so setEntries must run before the dialog opens.
	   */
	  public ListPreferenceMultiSelect(Context ctxt) {
	    super(ctxt);
	  }
	   
	   
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		restaurarDatos();
		builder.setMultiChoiceItems(getEntries(), estado, this);
	}
	   
	 
	  private void restaurarDatos() {
		  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		  for (int i = 0; i < getEntries().length; i++) {
			  // For key "days" and entry "Mon" the stored name is "days-Mon"; a missing name reads
			  // as unchecked.
			  estado[i] = prefs.getBoolean(getKey().concat("-").concat(getEntries()[i].toString()), false);
		  }
	  }
	  
	  private void guardarDatos() {
		  SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
		  for (int i = 0; i < getEntries().length; i++) {
			  editor.putBoolean(getKey()+"-"+getEntries()[i].toString(), estado[i]);
		  }
		  editor.commit();
	  }
	 
	  @Override
	  protected void onDialogClosed(boolean ok) {
	    // On cancel the clicks are dropped, since the next opening reloads estado from
	    // preferences.
	    if (ok) {
	    	guardarDatos();
	    }
	  }
	   
	  @Override
	  protected Object onGetDefaultValue(TypedArray a, int index) {
	    String[] defaultValues;
	    
	    try {
			// Any failure, such as a missing array resource, skips every write below.
			defaultValues = a.getResources().getStringArray(a.getResourceId(index, 0));
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
			SharedPreferences.Editor editor = prefs.edit();
		    String key = a.getString(6);
		    for (String string : defaultValues) {
		   	 // Each listed default is marked checked using the same "<key>-<entry text>" scheme as
		   	 // the saved choices; this runs on every inflation, so a saved choice is kept.
		   	 if (!prefs.contains(key.concat("-").concat(string))) editor.putBoolean(key.concat("-").concat(string), true);
		    }
			editor.commit();
		} catch (Exception e) { }
	    
	    return getKey();
	  }
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the entry's position, matching its index in estado.
		estado[which] = isChecked;
	}
}
