/*
 * Send prints the address and text instead of transmitting, receive returns null at once where JSR
 * 120 blocks until a message arrives, and numberOfSegments is always 1.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the SMS network: MicroEmulator opens sms:// through this class, and the one in
 * microemu-jsr-120 gives no connection. send writes the address and the text on standard output.
 */
public class Connection implements MessageConnection, ClosedConnection
{
    public javax.microedition.io.Connection open(String nombre)
    {
        return this;
    }

    public Message newMessage(String tipo)
    {
        return new Texto();
    }

    public Message newMessage(String tipo, String direccion)
    {
        Message mensaje = newMessage(tipo);
        mensaje.setAddress(direccion);
        return mensaje;
    }

    public int numberOfSegments(Message mensaje)
    {
        return 1;
    }

    public Message receive()
    {
        return null;
    }

    public void send(Message mensaje)
    {
        System.out.println("SMS " + mensaje.getAddress() + " " + ((TextMessage) mensaje).getPayloadText());
    }

    public void setMessageListener(MessageListener l)
    {
    }

    public void close()
    {
    }

    private static class Texto implements TextMessage
    {
        private String direccion, texto;

        public String getAddress() { return direccion; }
        public Date getTimestamp() { return null; }
        public void setAddress(String d) { direccion = d; }
        public String getPayloadText() { return texto; }
        public void setPayloadText(String t) { texto = t; }
    }
}
