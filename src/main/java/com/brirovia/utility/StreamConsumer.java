/*
 * Thread that reads one process stream line by line until end of stream. It echoes each line to
 * standard output with its type prefix and gathers every line, each ending in a newline, for
 * getOutputMsg once the thread has been joined.
 */
package com.brirovia.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StreamConsumer extends Thread
{
    InputStream is;
    String type;
    protected String outputMsg = "";

    StreamConsumer(InputStream is, String type)
    {
        this.is = is;
        this.type = type;

    }
    public String getOutputMsg() {
    	return this.outputMsg;
    }
    @Override
    public void run()
    {
        try
        {
        	this.outputMsg = "";
            // Decodes the stream as Big5 whatever the platform charset is.
            InputStreamReader isr = new InputStreamReader(is, "big5");
            BufferedReader br = new BufferedReader(isr);
            String line=null;
            while ( (line = br.readLine()) != null){
                System.out.println(type + ">" + line);
                this.outputMsg = this.outputMsg+line+ "\n";
            }
        } catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
}
