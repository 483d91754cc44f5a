/*
 * Links a situation to an Rx and a Tx device, holding the three ids as plain ints read from and
 * written to JSON. isValid checks the three ids in turn and reports the first bad one; assign
 * copies all three after the parent's part. equals and hashCode both use only the situation id and
 * the Rx device id, so they agree with each other. Hash-based collections therefore treat two
 * links that differ only in the Tx device as the same entry. parseJSON builds an instance from
 * JSON and returns null on failure.
 */
package com.brirovia.ite.situation;

import com.brirovia.data.DataId;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SituationDevice extends DataId
{
    public static final Logger LOGGER = LoggerFactory.getLogger( SituationDevice.class.getName() );

    /**
     * JSON keys for the three id fields below.
     */
    public static final String TAG_SITUATION_ID = "situation_id";
    public static final String TAG_RX_DEVICE_ID = "rx_device_id";
    public static final String TAG_TX_DEVICE_ID = "tx_device_id";

    //////////////////////////////////////////////////////////////////////
    // Situation
    //////////////////////////////////////////////////////////////////////
    @JsonProperty(TAG_SITUATION_ID)
    protected int situationId = 0;

    //////////////////////////////////////////////////////////////////////
    // Device id (Rx)
    //////////////////////////////////////////////////////////////////////
    @JsonProperty(TAG_RX_DEVICE_ID)
    protected int rxDeviceId = 0;

    //////////////////////////////////////////////////////////////////////
    // Device id (Tx)
    //////////////////////////////////////////////////////////////////////
    @JsonProperty(TAG_TX_DEVICE_ID)
    protected int txDeviceId = 0;

    /**
     * All three ids start at 0; whether 0 passes is decided by DataId.isValidId.
     */
    public SituationDevice()
    {
        super();
    }

    //////////////////////////////////////////////////////////////////////
    // Situation Id
    //////////////////////////////////////////////////////////////////////
    public int getSituationId()
    {
        return this.situationId;
    }
    public void
    setSituationId( int newVal )
    {
        this.situationId = newVal;
    }

    //////////////////////////////////////////////////////////////////////
    // RX Device Id
    //////////////////////////////////////////////////////////////////////
    public int
    getRxDeviceId()
    {
        return this.rxDeviceId;
    }
    public void
    setRxDeviceId( int deviceId )
    {
        this.rxDeviceId = deviceId;
    }

    //////////////////////////////////////////////////////////////////////
    // TX Device Id
    //////////////////////////////////////////////////////////////////////
    public int
    getTxDeviceId()
    {
        return this.txDeviceId;
    }
    public void
    setTxDeviceId( int deviceId )
    {
        this.txDeviceId = deviceId;
    }

    @Override
    public String
    isValid()
    {
        String aResult = "";

        // Checks stop at the first failure: with an invalid situation id the result is the
        // situation message, even if both device ids are also invalid. All valid gives the empty
        // string.
        if( !DataId.isValidId( this.situationId ) )
        {
            aResult = "situation id is Invalid.";
        }
        else
        if( !DataId.isValidId( this.rxDeviceId ) )
        {
            aResult = "Rx device id is Invalid.";
        }
        else
        if( !DataId.isValidId( this.txDeviceId ) )
        {
            aResult = "tx device id is Invalid.";
        }
        return aResult;
    }

    /**
     *  Assign form source object.
     *  
     *  @param obj The source object
     */
    @Override
    public void
    assign( Object obj )
    {
        if( obj == null )
        {
            return;
        }

        // The parent's part is copied first, and any non-null source reaches super.assign. The
        // three ids follow only when the source is a SituationDevice.
        super.assign( obj );

        if( obj instanceof SituationDevice )
        {
            SituationDevice srcObj = (SituationDevice)obj;

            this.setSituationId( srcObj.getSituationId() );
            this.setRxDeviceId( srcObj.getRxDeviceId() );
            this.setTxDeviceId( srcObj.getTxDeviceId() );
        }
    }

    @Override
    public String
    toString()
    {
        StringBuilder aBuilder = new StringBuilder();

        aBuilder.append( "SituationDevice=[" );
        // The parent's text appears inside the brackets, before the three ids.
        aBuilder.append( super.toString() );
        aBuilder.append( ", situationId=" ).append( this.situationId );
        aBuilder.append( ", rxDeviceId=" ).append( this.rxDeviceId );
        aBuilder.append( ", txDeviceId=" ).append( this.txDeviceId );
        aBuilder.append( "]" );

        return aBuilder.toString();
    }

    /**
     * Note: Only the situation id and the Rx device id are compared.
     */
    @Override
    public boolean
    equals( Object obj )
    {
        boolean aResult = false;

        if( obj instanceof SituationDevice )
        {
            SituationDevice srcObj = (SituationDevice)obj;

            // Compares the fields directly: (situation 1, Rx 2, Tx 3) and (1, 2, 4) are equal,
            // while (1, 2, 3) and (1, 5, 3) are not.
            if( this.situationId != srcObj.situationId )
            {
                // skip
            }
            else
            if( this.rxDeviceId != srcObj.rxDeviceId )
            {
                // skip
            }
            else
            {
                aResult = true;
            }
        }
        return aResult;
    }

    @Override
    public int
    hashCode()
    {
        // Uses the same two fields as equals, so equal objects share a hash code; the Tx id and
        // the inherited id have no effect.
        return Objects.hash( this.situationId, this.rxDeviceId );
    }

    public static SituationDevice
    parseJSON( String jsonStr )
    {
        SituationDevice aResult = null;

        try
        {
            // A new mapper is made on each call; a parse or mapping failure is logged at trace
            // level and gives null instead of an exception.
            ObjectMapper mapper = new ObjectMapper();

            JsonFactory jf = new JsonFactory();
            JsonParser jp = jf.createParser( jsonStr );

            if( jp != null )
            {
                aResult = mapper.readValue( jp, SituationDevice.class );
            }
        }
        catch( Exception e )
        {
            LOGGER.trace( e.toString(), e );
        }
        return aResult;
    }
}
