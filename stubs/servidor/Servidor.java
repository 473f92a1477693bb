// Stand-in for the server on the computer, a host program that no registry serves, written from the
// app's side of the talk (ui/Conexion, mandos/Mando). Start: java stubs/servidor/Servidor.java <carpeta> [versión]
package servidor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * UDP 9095: a one-byte probe is answered with the version; a longer packet is a pad's state, printed
 * when it changes. TCP 9090: the pad number (an int) is answered with the names of the files in
 * carpeta/number, sorted: their count, then each as its byte length and its bytes.
 */
public class Servidor {

	public static final int PUERTO_TCP = 9090;
	public static final int PUERTO_UDP = 9095;
	private static final String[] MANDOS = { "?", "SNES", "NES", "Arcade", "Octopus" };

	private final File carpeta;
	private final int version;
	private final DatagramSocket udp;
	private final ServerSocket tcp;
	private byte[] anterior = new byte[0];

	public Servidor(File carpeta, int version) throws IOException {
		this.carpeta = carpeta;
		this.version = version;
		this.udp = new DatagramSocket(PUERTO_UDP);
		this.tcp = new ServerSocket(PUERTO_TCP);
		new Thread(this::atenderUDP, "udp").start();
		new Thread(this::atenderTCP, "tcp").start();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("Uso: java stubs/servidor/Servidor.java <carpeta> [versión]");
			System.exit(2);
		}
		new Servidor(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 6);
		System.out.println("Escuchando en TCP " + PUERTO_TCP + " y UDP " + PUERTO_UDP);
	}

	public void cerrar() throws IOException {
		udp.close();
		tcp.close();
	}

	private void atenderUDP() {
		byte[] datos = new byte[1024];
		while (!udp.isClosed()) {
			DatagramPacket paquete = new DatagramPacket(datos, datos.length);
			try {
				udp.receive(paquete);
				if (paquete.getLength() == 1) {
					udp.send(new DatagramPacket(new byte[] { (byte) version }, 1, paquete.getSocketAddress()));
				} else {
					mostrarEstado(Arrays.copyOf(datos, paquete.getLength()));
				}
			} catch (IOException e) {
				if (!udp.isClosed()) e.printStackTrace();
			}
		}
	}

	/**
	 * Prints the pad type, the configuration and each non-zero slot, when the state changes.
	 */
	private void mostrarEstado(byte[] estado) {
		if (Arrays.equals(estado, anterior) || estado.length < 3) return;
		anterior = estado;
		StringBuilder linea = new StringBuilder();
		int tipo = estado[1];
		linea.append(tipo > 0 && tipo < MANDOS.length ? MANDOS[tipo] : "mando " + tipo);
		linea.append(" configuración ").append(estado[2]).append(':');
		for (int i = 3; i < estado.length; i++) {
			if (estado[i] != 0) linea.append(' ').append(i).append('=').append(estado[i]);
		}
		System.out.println(linea);
	}

	private void atenderTCP() {
		while (!tcp.isClosed()) {
			try (Socket cliente = tcp.accept()) {
				DataInputStream entrada = new DataInputStream(cliente.getInputStream());
				DataOutputStream salida = new DataOutputStream(cliente.getOutputStream());
				String[] nombres = new File(carpeta, String.valueOf(entrada.readInt())).list();
				if (nombres == null) nombres = new String[0];
				Arrays.sort(nombres);
				salida.writeInt(nombres.length);
				for (String nombre : nombres) {
					byte[] bytes = nombre.getBytes(StandardCharsets.UTF_8);
					salida.writeInt(bytes.length);
					salida.write(bytes);
				}
				salida.flush();
			} catch (IOException e) {
				if (!tcp.isClosed()) e.printStackTrace();
			}
		}
	}
}
