/*
 * Runs the main screen of a word finder. The user types letters, with at most one '*' as a
 * wildcard, and Buscar uppercases them, locks the button behind a spinner and passes the text to
 * tareaGenerar. finBusca takes the resulting word set, rellena groups it into one section per word
 * length ranked by orden score, and the list is redrawn. The shared fields adapter, letras and
 * resultados hold that state; onStop writes the list and letters to the savelist file and onStart
 * rebuilds them, so onCreate must have bound the views first. Unless the user leaves through the
 * Salir menu item, stopping posts a persistent notification that reopens the screen dimmed.
 */
package com.cylatra.palabraseu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity2 extends Activity {
	/**
	 * Null unless cargarIntersital loaded one during this launch; rellena checks both null and
	 * isLoaded before showing it.
	 */
	private InterstitialAd interstitial;
	
	/**
	 * Holds the most recently created instance, set by setCurrent in onCreate.
	 */
	public static MainActivity2 currentInstance = null;
	SharedPreferences settings;
	
	
	Dialog acercaDe;
	SeparatedListAdapter adapter; 
	List<Map<String, String>>[]  data; 
	HashSet<String>[] palabras; 
	/**
	 * Per-length cap used by rellena: a word is added while its bucket holds at most this many, so
	 * each length can end with up to 38 words.
	 */
	final int maxResults=37;
	AdView adView;
	GoogleAnalyticsTracker tracker;
	Button Bgenerar=null;
	ProgressDialog dialog;
	static SharedPreferences.Editor editor;
	
	// variables
	Iterator<String> it;
	/**
	 * Set only by salir, so the onStop caused by its finish() posts no notification.
	 */
	boolean sal;
	SeekBar Transcontrol;
	RelativeLayout todo;
	Button Bborrar;
    EditText letras;
    NotificationManager mNotificationManager;
	ListView resultados;
	Notification notification;
	boolean trans;
	MenuItem urlWeb;
	String[] from = { "name" };
	int[] to = { android.R.id.text1 };
	int urlWebValue=0;
		
	@Override
	protected void onStop() { 
		// Save current letter
		BufferedWriter bw = null;
		try {
			// Opening and closing the private file truncates "savedgame" to empty on every stop.
			openFileOutput("savedgame",MODE_PRIVATE).close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			bw=new BufferedWriter(new FileWriter(getFilesDir().getPath()+"/savelist"));
			// Each adapter entry is written through its toString: section headers as plain lines
			// and rows as one-entry maps such as "{name=CASA - 6 pts}", which is the shape onStart
			// parses back.
			for (int i=0;i<adapter.getCount();i++)	bw.write(adapter.getItem(i)+"\n");
			// The typed letters go last behind a leading "+", which onStart uses to tell them
			// apart from headers.
			bw.write(String.format("+%s\n",letras.getText()));
			
		} catch (IOException ioe) {
		} finally {
			if(bw!=null) try {bw.close();} catch (IOException e) {}
		}
		// sal is true only after salir, so leaving through the menu posts no notification.
		if(!sal) showNotification();
		super.onStop();	
	}
	
	@Override
	protected void onStart() { 
		// Get last letter
		
		
		adapter = new SeparatedListAdapter(this); 
		// On the first launch the file is missing; the exception is caught here and the empty
		// adapter is still attached below.
		try { 
			String linCab=null; 
			ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>(); 
		 	InputStream ins = new FileInputStream(new File(getFilesDir().getPath()+"/savelist")); 
			BufferedReader br = new BufferedReader(new InputStreamReader(ins), 8192); 
			String line;
			while ((line = br.readLine()) != null) {
				// The first header line is only remembered. Each later header line closes the
				// previous section with the rows collected so far; with no section, "+" comes first.
				if(line.indexOf("{name")<0) {
					if(linCab==null && line.indexOf("+")!=0) {
						linCab=line;
						continue;
						}
			        if(linCab!=null) adapter.addSection(linCab,new MiAdaptador(this, data)); 
			        // A "+" line restores the typed letters into the edit box instead of starting
			        // a section.
			        if(line.indexOf("+")==0) { letras.setText(line.substring(1)); continue;}
				    data = new ArrayList<Map<String, String>>();
				    linCab=line;
				    continue;
					}
				if(line.substring(1, 1)=="+") { 
					adapter.addSection(linCab,new MiAdaptador(this, data)); 
					letras.setText(line.substring(2));
					continue;
				}
				Map<String, String> item; 
				item = new HashMap<String, String>(); 
				// Rows are HashMap strings; cutting the first six characters and the last one
				// turns "{name=CASA - 6 pts}" into "CASA - 6 pts".
				item.put( "name",line.substring(6, line.length()-1)); 
				data.add(item); 
            } 
			br.close();
			} catch (Exception ex) { 
				ex.printStackTrace(); 
			} 
			// Runs even after a read failure, so the list always gets the fresh adapter created
			// above.
			resultados.setAdapter(adapter); 
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		tracker.stopSession();
	    super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		
		super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.main);
        setCurrent(this);
        adView = (AdView)this.findViewById(R.id.adView);
        
        // request info for procedence
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // These three run on every creation: the interstitial timer, the first-run cookie notice
        // and the launch counter for the rating prompt.
        cargarIntersital();
        MsgCookies();
        showRateDialog(this);
        
        tracker = GoogleAnalyticsTracker.getInstance();
        tracker.startNewSession("UA-00000000-0", 20, this);
        tracker.trackPageView("/Home");
        
        Typeface typeFace=Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
        
        Bgenerar=(Button)findViewById(R.id.btnGenerar); Bgenerar.setTypeface(typeFace);
        Bborrar=(Button)findViewById(R.id.btnBorrar); Bborrar.setTypeface(typeFace);
        Button btnMenu=(Button)findViewById(R.id.btnMenu); btnMenu.setTypeface(typeFace);  
        letras = (EditText) findViewById(R.id.editChars); letras.setTypeface(typeFace);
        resultados = (ListView) findViewById(R.id.resultado);
        Transcontrol = (SeekBar) findViewById(R.id.barrica);
        
        Transcontrol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
  		  @Override
  		  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  		   
  		   // Opacity never drops below 20%: a progress of 5 still gives alpha 0.2.
  		   if (progress < 20) {
  		    progress = 20;
  		   }
  		   
  		   todo.setAlpha(progress * 0.01f);
      
  		  }
  		   
  		  @Override
  		  public void onStartTrackingTouch(SeekBar seekBar) {
  		      
  		  }

  		  @Override
  		  public void onStopTrackingTouch(SeekBar seekBar) {
  		   
  		  }
  		    
  		  });

        
        btnMenu.setOnClickListener(new View.OnClickListener() {           
		    @Override
		    public void onClick(View v) {
		        openOptionsMenu();
		    }
		});
        
        resultados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView parent, View view, int position, long id){ 
        	    // Recovers the bare word from the row map's string: "{name=CAS*A - 6 pts}" splits
        	    // on " - " to "{name=CAS*A", then on "name=" to "CAS*A", and dropping '*' leaves
        	    // "CASA".
        	    final String palabro= resultados.getItemAtPosition(position).toString().split(" - ")[0].split("name=")[1].replace("*","");
         		if(palabro.split(" - ")!=null){
        	    	
 	    	    	String[] array = { "Buscar definición", "Copiar" };
 	    	    		new AlertDialog.Builder(view.getContext())   
 	    	    			.setTitle(String.format("Palabra: %s", palabro))
 	    	    	   		.setItems(array, new DialogInterface.OnClickListener() {
 	    	       
 	    	       			public void onClick(DialogInterface dialog, int which) {
 	    	     
 	    	          			switch (which) {
 	    	         
 	    		            case 0:
 	    		            	
 	    		            	// Opens a browser on a dictionary query built from the lowercase
 	    		            	// word.
 	    		            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                           			"http://www.euskaltzaindia.eus/index.php?option=com_oeh&view=frontpage&lang=eu&sarrera="+palabro.toLowerCase())));
 	    		            	
 	    	            	
 	    		            	break;
 	    		            	
 	    		            case 1:  // Copy to clipboard
						        	
								// Copies the lowercase word without its score or wildcard marker.
								ClipboardManager ClipMan = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
								ClipMan.setText(palabro.toLowerCase());
      	                    

 	    		            	break;
 	    	             }
 	           
 	    	          } }).show();
 	    	          	  
       		  
        	}}
                	
           });
          
        
    
        todo= (RelativeLayout) findViewById(R.id.tot);
        
        // Extras are present when the screen is started from the notification, which adds "T"; the
        // screen then opens at 76% opacity instead of fully opaque.
        if(getIntent().getExtras()!=null) {
       	todo.setAlpha(76 * 0.01f);
   		Transcontrol.setProgress(76); //only for restarting notification
       	}else Transcontrol.setProgress(100);
        
        Bborrar.setOnClickListener(new View.OnClickListener() {
        	@Override
				public void onClick(View v) {
        		letras.setText("");
        	
					}

				
				});
        
        Bgenerar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		 
				// Counts asterisks by the length lost when they are removed: "CA**SA" has 6
				// characters and 4 without them, so 2 wildcards are rejected.
				if((letras.getText().toString().length()-letras.getText().toString().replaceAll("\\*", "").length())>1) Toast.makeText(MainActivity2.this,"Sólo puedes introducir un comodín.", Toast.LENGTH_LONG).show();
				else {
			    	letras.setText(letras.getText().toString().toUpperCase());
			    	// The button stays disabled, and the non-cancelable spinner stays shown, until
			    	// finBusca re-enables and dismisses them.
			    	Bgenerar.setEnabled(false);
			    	dialog=new ProgressDialog(MainActivity2.this);
			    	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			    	dialog.setMessage("Buscando...");
			    	dialog.setCancelable(false);
			    	dialog.show();
			    	
			    	new tareaGenerar().execute(letras.getText().toString());
				}
				
					}
		});
    }

	/**
	 * Keeps a call counter in the "resuelve" preferences and toggles the stored icon between PARDA
	 * and HIPSTER whenever the counter modulo 5 is 0. Tracing from 0: it toggles and stores 1,
	 * then stores 2 through 5, and the next read of 5 gives 0 and toggles again, so the icon
	 * switches on every fifth menu build. The menu has already read the preference before this
	 * runs, so a change appears the next time the menu is built.
	 */
	private void setIconoMenu () {
		SharedPreferences  prefs = getSharedPreferences("resuelve", Context.MODE_PRIVATE);  
		int i=prefs.getInt("vecesicono",0);
		String icono=prefs.getString("icono","PARDA");
		i=i%5;
		if(i==0) {
			try {
			if("PARDA".equals(icono)) icono="HIPSTER";
			else icono="PARDA";
			prefs.edit().putString("icono",icono).commit();
			} catch (Exception e) {}
			finally {i++;prefs.edit().putInt("vecesicono",i).commit();}
        	}
		else {
			i++;
			prefs.edit().putInt("vecesicono",i).commit();
		
			}
	}
    	
    	private void rellena(HashSet<String> pal) {
    		
    	if (interstitial != null&&interstitial.isLoaded()) {
    		interstitial.show();
    	        }
    	
    	// A local array that hides the palabras field. Index i holds words of i letters once '*'
    	// is removed, so every word must have 1 to 15 letters; slot 0 stays null.
    	HashSet<String>[] palabras = new HashSet[16];
    	data = new ArrayList[16];  
    	adapter = new SeparatedListAdapter(this);
    	
    	for(int i=1;i<16;i++){
    		palabras[i]=new HashSet<String>();
    		data[i] = new ArrayList<Map<String, String>>();
    	}
    	// Which words pass the cap depends on the HashSet's iteration order, not on their score.
    	for (String x:pal) 
    		if(palabras[x.replace("*", "").length()].size()<=maxResults)  palabras[x.replace("*", "").length()].add(x);	
    	
    	// Sections are added from 15 letters down to 1, so the longest words come first.
    	for (int i=15;i>=1;i--){
    		data[i].clear(); // clean when calls several times
    		if(!palabras[i].isEmpty()){
    			int puntos;
    			List<String> list = new ArrayList<String>(palabras[i]);
    			Collections.sort(list,new orden());
    			for (String x: list){
    				// The score is taken before the '-' suffix is cut, so the letters after '-'
    				// are subtracted by orden.
    				puntos=orden.getValor(x);
    				if(x.indexOf('-')>0) x=x.substring(0,x.indexOf('-'));
    				Map<String, String> item = new HashMap<String, String>(); 
    				// Builds row text such as "CASA - 6 pts", the form that the click handler and
    				// onStop depend on.
    				item.put("name",x.concat(" - ").concat(String.valueOf(puntos).concat(" pts")));
    				data[i].add(item);
    			}
    		adapter.addSection(String.valueOf(i).concat(" LETRAS"), 
    				new MiAdaptador(this, data[i])); 
    		}
    	}    
    	
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
			menu.add(0, 0, 0, "Ayuda").setIcon(R.drawable.ic_info_outline_white_24dp).setAlphabeticShortcut('A');
			menu.add(1, 1, 1, "Puntúa esta aplicación").setIcon(R.drawable.ic_star_rate_white_18dp).setAlphabeticShortcut('P');
			
			// Any stored value other than PARDA shows the second entry; either entry carries an
			// Intent that case 3 below launches.
			if("PARDA".equals(getSharedPreferences("resuelve", Context.MODE_PRIVATE).getString("icono","PARDA"))) 
				urlWeb=menu.add(3, 3, 3, "La he liado parda!").setIcon(R.drawable.pardaapp).setAlphabeticShortcut('M').setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://goo.gl/DdMXl7")));
		
		else urlWeb=menu.add(3, 3, 3, "Squares & Colors!").setIcon(R.drawable.squares).setAlphabeticShortcut('M').setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://goo.gl/wtka7U")));
    	menu.add(4, 4, 4, "Salir").setIcon(R.drawable.ic_exit_to_app_white_24dp).setAlphabeticShortcut('E');
    	setIconoMenu();
    	return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean seleccionado=true;

		switch (item.getItemId()) {
			case 0:
				acercaDe=new Dialog(MainActivity2.this);
		 		acercaDe.setContentView(R.layout.acercade);
		 		
		 		acercaDe.setTitle(R.string.app_name);
		 		((TextView)acercaDe.findViewById(R.id.text)).
		 		setText("Esta aplicación te echará una mano a la hora de jugar a Apalabrados.\n"+
				"\nSimplemente introduce las letras y dale a Buscar. Si tienes un comodín, introdúcelo como un asterisco *."+"\n"+"\n");
		 		((ImageView)acercaDe.findViewById(R.id.image)).setImageResource(R.drawable.ic_launcher);
		 		acercaDe.show();
		 		break;
		 		
			case 1:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=com.cylatra.palabraseu")));
				break;
				
			case 2: 
				break;
			case 3:
				
				// Logs the click before launching the Intent attached to the item when the menu
				// was built.
				tracker.trackEvent("Clicks", "Button encuadrados", "clicked", 77);
				
		        	startActivity(item.getIntent());
				break;
		   
							
			case 4:
				salir();
				break;
						
			
			default:
				seleccionado=super.onOptionsItemSelected(item);
				break;
	        }
		
		
		return seleccionado;
    	}
	
	private void salir() {
		    	String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
				// Uses the same id that showNotification posts with, so this removes that
				// notification.
				mNotificationManager.cancel(14525);
				// Must be set before finish(), because the resulting onStop reads it.
				sal=true;
				finish();	
		
	}
	private void showNotification() {
	    		String ns = Context.NOTIFICATION_SERVICE;
	    		mNotificationManager = (NotificationManager) getSystemService(ns);
	    		int icon = R.drawable.ic_launcher;
	    		CharSequence tickerText = "Pulsa aquí para abrir Resuelve Apalabrados";
	    		long when = System.currentTimeMillis();

	    		Context context = getApplicationContext();
	    		CharSequence contentTitle = "Resuelve Apalabrados";
	    		CharSequence contentText = "Volver a abrir (Menu->Salir para cerrar)";
	    		// The PendingIntent to launch our activity if the user selects this notification
	    		Intent notificationIntent = new Intent(this, MainActivity2.class);
	    		// This extra makes onCreate open the screen dimmed to 76%.
	    		notificationIntent.putExtra("T", "T");
	    		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

	    		// initialize the Notification, using the configurations above
	    		notification = new Notification(icon, tickerText, when);
	    		// FLAG_NO_CLEAR keeps the notification from being cleared by the user; only salir
	    		// cancels it.
	    		notification.flags=Notification.FLAG_NO_CLEAR;
	    		
	    		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
	    		mNotificationManager.notify(14525, notification);
	    }

    public void finBusca(HashSet<String> pal){
    	
    	/* despues de buscar, ordenar, etc, se redibuja la lista nuevamente*/
    	letras.setText(letras.getText().toString().replace(" ", ""));
    	// rellena builds a new adapter instance, so the list must be pointed at it again on the
    	// next line.
    	rellena(pal);
    	resultados.setAdapter(adapter);
    	Bgenerar.setEnabled(true);
    	try
		{
			
    		if(dialog!=null) dialog.dismiss();
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
	           // getCurrentFocus can return null; the resulting exception is swallowed by the
	           // catch, after the dialog has already been dismissed.
	           imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		}
		catch(Exception ee){}
    }
    
   
	// App Rater //
	public void showRateDialog(final Context mContext) {
		settings=getSharedPreferences("palabras", MODE_PRIVATE);
	    editor = settings.edit();
	    // Counts launches: the value read is the number of earlier calls, so the prompt appears on
	    // the 42nd, 100th and 286th creation.
	    int veces=settings.getInt("veces",0);
	    int cuando=41;
	    if(veces==cuando||veces==99||veces==285){
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("Puntúame!");
			alertDialog.setMessage("¿A cuántos has apalizado ya?\nSi te mola esta app, por favor, ¡puntúanos!\n");
			alertDialog.setIcon(R.drawable.ic_launcher); 
			
			alertDialog.setPositiveButton("Puntuar", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
	    			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=com.cylatra.palabraseu")));
	    			dialog.dismiss();
				}
			});
			
			alertDialog.setNegativeButton("No me agobies", null);
	    	alertDialog.show();
	        
	    }
	    // The counter increases on every call, whether or not the prompt was shown.
	    editor.putInt("veces", veces+1);
		editor.commit();
	    
		    }

	// AdMob Intersitial //
	private void cargarIntersital() {
		settings=getSharedPreferences("palabras", MODE_PRIVATE);
		Date hoy= new Date(System.currentTimeMillis());
		// A default of 1 marks "never stored"; on the first run the current time is saved, so no
		// interstitial loads on that launch.
		Date diaspasados = new Date(settings.getLong("time",1));
		if(diaspasados.getTime()==1){
			editor=settings.edit();
			editor.putLong("time", hoy.getTime());
			editor.commit();
			diaspasados=hoy;
		}
		// Loads a new interstitial only when more than 3,564,000 ms (59.4 minutes) have passed
		// since the stored time, and resets that time; otherwise interstitial stays unset for this
		// launch.
		if(hoy.getTime()>diaspasados.getTime()+3564000L){ // new try x milisegundos
			editor=settings.edit();
			editor.putLong("time", hoy.getTime());
			editor.commit();
			interstitial= new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");//MY INTERSTITIAL ID
		
			// request para intersital
			AdRequest adRequest1=new AdRequest.Builder().build();
			interstitial.loadAd(adRequest1);
			    }
	}
	
	@Override
	public void onResume() {
	    super.onResume();	 
	    }
	@Override
	public void onPause(){
	    super.onPause();
	    }
		
	
	private static void setCurrent(MainActivity2 mainActivity2) {
	currentInstance=mainActivity2;
	        }
		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returningIntent) {
	    super.onActivityResult(requestCode, resultCode, returningIntent); 
	}
	
	public void MsgCookies(){
		
		 final SharedPreferences localSettings = getSharedPreferences("localPreferences", MODE_PRIVATE);
		 
		 Boolean isFirstRunCookies = localSettings.getBoolean("isFirstRunCookies", true);

		    // The flag is cleared only by the accept button. Refusing closes the screen, and
		    // dismissing the dialog leaves the flag set, so the notice returns on the next launch.
		    if (isFirstRunCookies) {
		    	TextView tv = new TextView(this);
		        tv.setMovementMethod(LinkMovementMethod.getInstance());
		        tv.setText(Html.fromHtml(getString(R.string.cookies)));
		        tv.setPadding(12, 6, 12, 0);
		        AlertDialog cookiesDialog = new AlertDialog.Builder(this)
		                .setTitle(R.string.titlecookies)
		                .setView(tv)
		                .setNeutralButton(R.string.cookiesOK, new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int which) {
		                         localSettings.edit().putBoolean("isFirstRunCookies", false).commit();
		                    }
		                })
		                .setNegativeButton(R.string.cookiesKO, new DialogInterface.OnClickListener() {
		                	public void onClick(DialogInterface dialog, int which) {
		                        finish();     
		                    }
		                })
		                .create();
		                
		        cookiesDialog.show();
		    }
		           
		 }
	
	}
