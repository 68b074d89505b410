/*
 * Holds one table row as three public strings: id, email and punti.
 */
package com.lornelia.flappydrago;

public class TableEntry{
	public String id, email, punti;
   
    public TableEntry(String id, String email, String punti) {
        this.id = id;
        this.email = email;
        this.punti = punti;        
    }
}
