/*
 * Pairs a week schedule inherited from WeekSchedule with a situation: a situation id read from and
 * written to JSON, and a nested Situation object whose id setSituationId keeps equal to it.
 * Validation, copying, equality and the text form each run the WeekSchedule version first and then
 * add the situation part. parseJSON builds an instance from JSON and gives null on failure.
 */
package com.brirovia.ite.situation;

import com.brirovia.data.DataId;
import com.brirovia.ite.schedule.WeekSchedule;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleSituation2 extends WeekSchedule
{
    public static final Logger LOGGER = LoggerFactory.getLogger( ScheduleSituation2.class.getName() );

    public static final String TAG_SITUATION_ID = "situation_id";

    @JsonProperty(TAG_SITUATION_ID)
    protected int situationId = 0; // The id from table of situation table.
    /**
     * Created with each instance and never replaced; assign fills it in place, so a reference
     * taken from getSituation stays tied to this object.
     */
    protected Situation situation = new Situation();

    //////////////////////////////////////////////////////////////////////
    // Situation Id
    //////////////////////////////////////////////////////////////////////
    public int getSituationId()
    {
        return this.situationId;
    }
    /**
     * Setting the id through this method keeps both ids in step: for example, setSituationId(5)
     * leaves the field and the nested Situation's id at 5.
     */
    public void
    setSituationId( int newVal )
    {
        this.situationId = newVal;
        this.situation.setId( newVal ); // Update situation row Id also.
    }
    public Situation
    getSituation()
    {
        return this.situation;
    }

    @Override
    public String
    isValid()
    {
        String aResult = "";

        // The parent's message wins; the situation id is checked only when the week schedule
        // itself passed.
        aResult = super.isValid();

        if( StrUtil.isEmpty( aResult ) )
        {
            // check the situation id.
            if( !DataId.isValidId( this.situationId ) )
            {
                aResult = "situation id is Invalid.";
            }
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

        super.assign( obj );

        if( obj instanceof ScheduleSituation2 )
        {
            ScheduleSituation2 srcObj = (ScheduleSituation2)obj;

            // The id goes through setSituationId first. Then the source's Situation is copied into
            // the existing nested object by its own assign.
            this.setSituationId( srcObj.getSituationId() );
            this.situation.assign( srcObj.getSituation() );
        }
    }

    @Override
    public String
    toString()
    {
        StringBuilder aBuilder = new StringBuilder();

        aBuilder.append( "ScheduleSituation=[" );
        // The parent's own text sits inside the brackets, followed by the id and the nested
        // Situation's text.
        aBuilder.append( super.toString() );
        aBuilder.append( ", situationId=" ).append( this.situationId );
        aBuilder.append( ", " ).append( this.getSituation().toString() );
        aBuilder.append( "]" );

        return aBuilder.toString();
    }

    /**
     * Note: Equal when the week schedules are equal and the situations are equal.
     */
    @Override
    public boolean
    equals( Object obj )
    {
        boolean aResult = false;

        // The WeekSchedule parts must match first. The situations are then compared by
        // Situation.equals, which looks at the name only, so situationId is never compared
        // directly.
        if( !super.equals( obj ) )
        {
            // skip
        }
        else
        // Data
        if( obj instanceof ScheduleSituation2 )
        {
            ScheduleSituation2 srcObj = (ScheduleSituation2)obj;

            if( !this.situation.equals( srcObj.getSituation() ) )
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

    public static ScheduleSituation2
    parseJSON( String jsonStr )
    {
        ScheduleSituation2 aResult = null;

        try
        {
            // Same flow as the other parseJSON methods: a new mapper on each call, and any failure
            // is logged at trace level with null returned.
            ObjectMapper mapper = new ObjectMapper();

            JsonFactory jf = new JsonFactory();
            JsonParser jp = jf.createParser( jsonStr );

            if( jp != null )
            {
                aResult = mapper.readValue( jp, ScheduleSituation2.class );
            }
        }
        catch( Exception e )
        {
            LOGGER.trace( e.toString(), e );
        }
        return aResult;
    }

}
