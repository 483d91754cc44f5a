/*
 * Names a situation on top of DataIdName: the situation name is the same value as the inherited
 * name and is exposed to JSON under situation_name. isValid adds a length limit to the parent's
 * checks, and equals matches by name alone. parseJSON builds an instance from JSON text and
 * returns null on failure.
 */
package com.brirovia.ite.situation;

import com.brirovia.data.DataIdName;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

//////////////////////////////////////////////////////////////////////
// Situation
//////////////////////////////////////////////////////////////////////
public class Situation extends DataIdName
{
    /**
     * Upper bound on getSituationName().length(), counted in Java chars: 32 passes and 33 fails.
     */
    public final static int SITUATION_NAME_MAX_LEN = 32;

    public static final String TAG_SITUATION_NAME = "situation_name";

    
    public Situation()
    {
    }
    /**
     * The name is handed to the DataIdName constructor.
     */
    public Situation( String situationName )
    {
        super( situationName );
    }

    //////////////////////////////////////////////////////////////////////
    // Name = Situation Name
    //////////////////////////////////////////////////////////////////////
    @JsonProperty(TAG_SITUATION_NAME)
    public String
    getSituationName()
    {
        // Reads and writes go through getName and setName, so the two names always agree.
        return this.getName();
    }
    @JsonProperty(TAG_SITUATION_NAME)
    public void
    setSituationName( String newVal )
    {
        this.setName( newVal );
    }

    @Override
    public String
    isValid()
    {
        String aResult = "";

        aResult = super.isValid();

        // The length check runs only after the parent's checks pass; a 40-char name gives
        // "situation name length is too long. max is 32."
        if( StrUtil.isEmpty( aResult ) )
        {
            if( this.getSituationName().length() > SITUATION_NAME_MAX_LEN )
            {
                aResult = "situation name length is too long. max is " + SITUATION_NAME_MAX_LEN + ".";
            }
        }

        return aResult;
    }

    @Override
    public String
    toString()
    {
        StringBuilder aBuilder = new StringBuilder();

        aBuilder.append( "Situation=[" );
        aBuilder.append( "id=" ).append( this.id );
        aBuilder.append( ", situationName=" ).append( this.getSituationName() );
        aBuilder.append( "]" );

        return aBuilder.toString();
    }

    @Override
    public boolean
    equals( Object obj )
    {
        boolean aResult = false;

        if( obj instanceof Situation )
        {
            Situation srcObj = (Situation)obj;

            // Only names are compared, so two situations with different ids but the same name are
            // equal.
            if( !this.getSituationName().equals( srcObj.getSituationName() ) )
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

    public static Situation
    parseJSON( String jsonStr )
    {
        Situation aResult = null;

        try
        {
            ObjectMapper mapper = new ObjectMapper();

            JsonFactory jf = new JsonFactory();
            JsonParser jp = jf.createParser( jsonStr );

            if( jp != null )
            {
                aResult = mapper.readValue( jp, Situation.class );
            }
        }
        catch( Exception e )
        {
            // A failure is logged at trace level and null comes back.
            LOGGER.trace( e.toString(), e );
        }
        return aResult;
    }
}
