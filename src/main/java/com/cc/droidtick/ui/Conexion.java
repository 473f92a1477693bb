/*
 * Worker thread that checks that a server is reachable and new enough, then fetches a list of
 * names for one skin. It reports the outcome to a Handler as a Message code. run resolves the
 * address and connects over TCP, then probes over UDP to read the server version. If the version
 * passes, obtenerLista sends the skin and reads a count of length-prefixed strings over the same
 * TCP socket. Both sockets are closed when run ends.
 */
package com.cc.droidtick.ui;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class Conexion extends Thread {

	public static final int PUERTO_TCP      = 9090;
	public static final int PUERTO_UDP      = 9095;
	public static final int TIMEOUTUDP      = 1000;
	public static final int TIMEOUT         = 5000;
	public static final int SERVER_VERSION  = 6;

	/**
	 * Values for Message.what: negative ones are failures, and LISTA carries the list in obj and
	 * the skin in arg1.
	 */
	public static final int CONECTADO                    = 1;
	public static final int ERROR_TIMEOUT                = -1;
	public static final int ERROR_IP                     = -2;
	public static final int ERROR_SERVIDOR_NO_ENCONTRADO = -3;
	public static final int ERROR_UDP                    = -4;
	public static final int ERROR_TCP                    = -5;
	public static final int ERROR_SERVIDOR_NO_ACTUALIZADO= -6;
	public static final int LISTA                        = 2;
	

	private String direccion;
	private Handler handler;
	private Socket sockettcp;
	private DatagramSocket socketudp;
	private InetAddress servidor;
	private int skin;
	/**
	 * Set by comprobarUDP from the first byte of the reply, read as a signed byte.
	 */
	private int version;

	
	public Conexion(String direccion,Handler handler,int skin) {
		this.skin=skin;
		this.handler=handler;
		this.direccion = direccion;
	}
	
	/**
	 * Starts the thread, so each Conexion can be used only once; a second start throws
	 * IllegalThreadStateException.
	 */
	public void comprobar(){
		start();
	}

	@Override
	public void run() {
		try {
			socketudp=new DatagramSocket();
			servidor=InetAddress.getByName(direccion);
			sockettcp=new Socket();
			// A failure here goes to the IOException branch. That branch still runs the UDP probe
			// to tell a server that answers only over UDP (ERROR_TCP) from one that answers
			// nothing (ERROR_SERVIDOR_NO_ENCONTRADO).
			sockettcp.connect(new InetSocketAddress(servidor,PUERTO_TCP),TIMEOUT);
			if(comprobarUDP()){
				// For example, a reply byte of 5 gives ERROR_SERVIDOR_NO_ACTUALIZADO, while 6 or
				// more goes on to fetch the list.
				if(version>=SERVER_VERSION){
					obtenerLista(skin);
				}else{
					handler.sendEmptyMessage(ERROR_SERVIDOR_NO_ACTUALIZADO);
				}
			}else{
				handler.sendEmptyMessage(ERROR_UDP);
			}
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(ERROR_IP);
		} catch (IOException e) {
			if(comprobarUDP()){
				handler.sendEmptyMessage(ERROR_TCP);
			}else{
				handler.sendEmptyMessage(ERROR_SERVIDOR_NO_ENCONTRADO);
			}
		} finally {
			// obtenerLista runs inside the try, so the TCP socket stays open until the list has
			// been read.
			if(socketudp!=null) socketudp.close();
			try{ if(sockettcp!=null) sockettcp.close(); }catch(IOException e){}
		}
	}
	
	public boolean comprobarUDP() {
		// A one-byte probe; the same packet and array receive the reply, so only its first byte is
		// kept.
		DatagramPacket paquete=new DatagramPacket(new byte[] { 0x01 }, 0, 1, servidor, PUERTO_UDP);
		int i=0;
		// Up to 5 tries, each waiting TIMEOUTUDP (1000 ms) for a reply, so an unreachable server
		// costs about 5 seconds here.
		while(i<5){//reintentar 5 veces
			try {
				socketudp.send(paquete);
				socketudp.setSoTimeout(TIMEOUTUDP);
				socketudp.receive(paquete);
				byte[] buffer=paquete.getData();
				version=buffer[0];
				return true;
			}catch(Exception e) {
				e.printStackTrace();
				i++;
			}
		}
		return false;
	}
	
	public void obtenerLista(int skin) {
		DataOutputStream salida;
		try {
			// Protocol: write the skin as a 4-byte big-endian int, read a count, then for each
			// item read an int length followed by that many bytes.
			salida = new DataOutputStream(sockettcp.getOutputStream());
			salida.writeInt(skin);
			DataInputStream entrada=new DataInputStream(sockettcp.getInputStream());
			int cantidad=entrada.readInt();
			// A negative count ends in ERROR_TCP through the catch below; a count of 0 sends LISTA
			// with an empty array.
			if(cantidad<0){
				throw new IOException("Cantidad no valida: "+cantidad);
			}
			List<String> elementos=new ArrayList<String>();
			for(int i=0;i<cantidad;i++){
				byte[] buffer=leerBytes(entrada, entrada.readInt());
				// Decoded with the platform's default charset.
				elementos.add(new String(buffer));
			}
			String[] lista=elementos.toArray(new String[elementos.size()]);
			Message msg=new Message();
			msg.what=LISTA;
			msg.arg1=skin;
			msg.obj=lista;
			handler.sendMessage(msg);
		} catch (IOException e) {
			handler.sendEmptyMessage(ERROR_TCP);
		}
	}

	/**
	 * Returns exactly longitud bytes, reading at most 4096 per call, because read may return
	 * fewer. For example, 10000 bytes take at least three reads (4096, 4096, 1808). Data ending
	 * early throws EOFException, and a length of 0 returns an empty array. The initial capacity is
	 * capped, so a large declared length does not reserve memory before any data arrives.
	 */
	private static byte[] leerBytes(DataInputStream entrada, int longitud) throws IOException {
		if(longitud<0){
			throw new IOException("Longitud no valida: "+longitud);
		}
		byte[] bloque=new byte[4096];
		ByteArrayOutputStream datos=new ByteArrayOutputStream(Math.min(longitud, bloque.length));
		int restantes=longitud;
		while(restantes>0){
			int leidos=entrada.read(bloque, 0, Math.min(restantes, bloque.length));
			if(leidos<0){
				throw new EOFException();
			}
			datos.write(bloque, 0, leidos);
			restantes-=leidos;
		}
		return datos.toByteArray();
	}
}
