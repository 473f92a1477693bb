/*
 * Base activity for every pad. It builds an 800x480 scene at 10 FPS, has the subclass create its
 * sprites and the shared byte buffer in generarElementos, and sends the whole buffer as one UDP
 * datagram on every update. Buttons, joysticks and the accelerometer write into the buffer;
 * onUpdate only reads it. The engine calls onLoadEngine, onLoadResources, onLoadScene, then
 * onLoadComplete, which opens the socket and fills the header.
 */
package com.cc.droidtick.mandos;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.cc.droidtick.botones.Boton;
import com.cc.droidtick.botones.Joystick;
import com.cc.droidtick.ui.Conexion;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class Mando extends BaseGameActivity implements Scene.IOnSceneTouchListener, IAccelerometerListener, IUpdateHandler {
    
	/**
	 * Pad-type codes that subclasses write into buffer[1].
	 */
	public static final int SNES = 1;
	public static final int NES = 2;
	public static final int ARCADE = 3;
	public static final int OCTOPUS = 4;
	
	protected static final int ANCHO = 800;
	protected static final int ALTO = 480;
	protected static final int FPS = 10;
	
	/**
	 * Header length. Byte 0 holds CABECERA-1 = 2, byte 1 the pad type and byte 2 the configuration
	 * extra.
	 */
	protected static final int CABECERA = 3;
	/**
	 * One byte for each direction of the three accelerometer axes.
	 */
	protected static final int ACCELEROMETER = 6;
	
	private boolean vibracion = false;
	
	private InetAddress servidor;
    private DatagramSocket socket;
    
    private Vibrator vibrator;
    private int vibracionduracion;
    private int sensibilidadx;
    private int sensibilidady;
    private int sensibilidadz;
	private boolean acelerometro;
	
	protected byte[] buffer;
	protected Sprite mando;
	protected Boton[] botones;
	protected Joystick[] joysticks;
	
	protected final int ARRIBA = 0;
	protected final int ABAJO = 1;
	protected final int IZQUIERDA = 2;
	protected final int DERECHA = 3;
	
	protected final int BOTON_A = 4;
	protected final int BOTON_B = 5;
	protected final int BOTON_Y = 6;
	protected final int BOTON_X = 7;
	protected final int BOTON_R = 8;
	protected final int BOTON_L = 9;
	protected final int BOTON_SELECT = 10;
	protected final int BOTON_START = 11;
	
	@Override
	public Engine onLoadEngine() {
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(ANCHO, ALTO), new ZoomCamera(0, 0, ANCHO, ALTO));		
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
		// A per-pad preference, keyed by the pad name, switches the wake lock to power-save.
		if (p.getBoolean("suspension-"+getGamePadName(), false))  engineOptions.setWakeLockOptions(WakeLockOptions.POWERSAVE);
		Engine engine = new LimitedFPSEngine(engineOptions, FPS);
		// If multi-touch is unavailable, the exception is ignored and the engine keeps its default
		// touch controller.
		try { engine.setTouchController(new MultiTouchController());} catch(MultiTouchException ex) {}
		return engine;
	}

	@Override
	public void onLoadResources() {
		// The pad's image is loaded at the atlas origin, and subclasses cut their regions from
		// this texture by pixel coordinates.
		BitmapTextureAtlas textura = new BitmapTextureAtlas(1024, 1024, TextureOptions.NEAREST);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(textura, this, "mandos/"+getGamePadName()+".png", 0, 0);
		this.getTextureManager().loadTexture(textura);
		this.generarElementos(textura);
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene();
		scene.attachChild(mando);
		
		// Attaching the buttons after the background draws them on top of it.
		for ( Boton b: botones )  scene.attachChild(b);
		// Each joystick is nested as the child scene of the previous one
		Scene i = scene;
		for ( Joystick c: joysticks ) {
			// A scene holds a single child scene, so each joystick becomes the child of the one
			// before it.
			i.setChildScene(c);
			i=c;
		}
		
		// Registering this activity makes onUpdate run every frame, so the engine's FPS cap of 10
		// limits sending to about ten packets a second.
		scene.registerUpdateHandler(this);
		scene.setOnSceneTouchListener(this);

		return scene;
	}
	
	@Override
	public void onLoadComplete() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        try {
    		// Numeric settings are stored as strings; a non-numeric value throws, and the settings
    		// after it are skipped, but not the socket and header below.
    		vibracion = p.getBoolean("vibracion", true);
    		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
    		vibracionduracion = Integer.parseInt(p.getString("duracion", "75"));
    		sensibilidadx = Integer.parseInt(p.getString("ejex", "300"));
    		sensibilidady = Integer.parseInt(p.getString("ejey", "300"));
    		sensibilidadz = Integer.parseInt(p.getString("ejez", "300"));
    		this.acelerometro = p.getBoolean("acelerometro-"+getGamePadName(), false);
    		if (acelerometro) this.enableAccelerometerSensor(this);
		} catch (Exception e) { e.printStackTrace(); }
		try {
			this.socket = new DatagramSocket();
	        this.servidor = InetAddress.getByName(p.getString("ip", ""));
	        this.buffer[0] = CABECERA-1; 
	        // The configuration comes from the launching intent and defaults to 0.
	        this.buffer[CABECERA-1] = (byte) getIntent().getIntExtra("configuracion", 0);
		} catch (Exception e) { e.printStackTrace(); }
		
	}
	
	@Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		
		boolean vibrar = false;
		// No early exit, so every button sees the event and updates its state. The phone vibrates
		// once even if two buttons become pressed together.
		for (Boton b: botones) if(b.comprobar(event)) vibrar = true;
		if (vibrar && vibracion) vibrator.vibrate(vibracionduracion);

        return true;
	}
	
	@Override
	public void onAccelerometerChanged(AccelerometerData accelerometerData) {
		
		// A reading equal to gravity maps to the sensitivity value. With sensitivity 300, x = -4.9
		// gives about -150, which the clamp below cuts to -100, so the left byte is 100 and the
		// right byte 0.
		float x = accelerometerData.getX()*sensibilidadx/SensorManager.GRAVITY_EARTH; // Izquierda a Derecha
	    float y = accelerometerData.getY()*sensibilidady/SensorManager.GRAVITY_EARTH; // Arriba a Abajo
	    float z = accelerometerData.getZ()*sensibilidadz/SensorManager.GRAVITY_EARTH; // Profundiada
		
		x = Math.min(Math.max(x, -100), 100);
		y = Math.min(Math.max(y, -100), 100);
		z = Math.min(Math.max(z, -100), 100);
		
		// As in JoystickListener, each axis is split into a negative-side byte and a positive-side
		// byte, both 0–100.
		this.buffer[getAccelorometerAxe()] = (byte) -Math.min(x, 0); 	// Izquierda
	    this.buffer[getAccelorometerAxe()+1] = (byte) Math.max(x, 0); 	// Derecha
	    this.buffer[getAccelorometerAxe()+2] = (byte) -Math.min(y, 0);	// Arriba
	    this.buffer[getAccelorometerAxe()+3] = (byte) Math.max(y, 0); 	// Abajo
	    this.buffer[getAccelorometerAxe()+4] = (byte) -Math.min(z, 0);
	    this.buffer[getAccelorometerAxe()+5] = (byte) Math.max(z, 0);
		
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		
	    try {
	        // Any send failure is swallowed and that frame's packet is simply skipped.
	        socket.send(new DatagramPacket(buffer, 0, buffer.length, servidor, Conexion.PUERTO_UDP));
	    } catch (Exception e) { }
	    
	}
	
	@Override
	public void reset() { }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The socket is null if onLoadComplete never created it.
		if (socket != null) socket.close();
	}
	
	protected abstract String getGamePadName();
	/**
	 * Returns the buffer index of the first of the six accelerometer bytes.
	 */
	protected abstract int getAccelorometerAxe();
	/**
	 * Must assign buffer, mando, botones and joysticks; onLoadScene and onLoadComplete use them
	 * afterwards.
	 */
	public abstract void generarElementos(Texture textura);
	
	

}
