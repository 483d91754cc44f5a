/*
 * Holds one weekly schedule entry on top of Situation: a comma-separated list of weekday numbers,
 * a start flag, a time of day kept to hour and minute, and a situation id. setScheduleTime resets
 * the date, seconds and milliseconds of the calendar it is given, so only the time of day carries
 * meaning afterwards. isValid reports the first problem it finds as a message. assign copies
 * another entry into this one, and equals matches on name, weekdays and time. parseJSON builds an
 * entry from JSON text through Jackson and gives null when the text cannot be read.
 */
package com.brirovia.ite.situation;

import com.brirovia.data.DataId;
import com.brirovia.utility.StrUtil;
import com.brirovia.utility.StringUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//////////////////////////////////////////////////////////////////////
// Schedule Situation
//////////////////////////////////////////////////////////////////////
public class ScheduleSituation extends Situation
{
    /**
     * Logger used by parseJSON to record why a JSON text could not be read, at trace level only.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger( ScheduleSituation.class.getName() );

    /**
     * JSON keys for the four fields below; the situation name comes from Situation under its own
     * key.
     */
    public static final String TAG_WEEK_GROUP = "week_group";
    public static final String TAG_START = "start";
    public static final String TAG_SCHEDULE_TIME = "schedule_time";
    public static final String TAG_SITUATION_ID = "situation_id";

    /**
     * Weekday numbers as one comma-separated string such as "1,3,5"; it starts as the empty
     * string.
     */
    @JsonProperty(TAG_WEEK_GROUP)
    protected String weekGroup = "";
    @JsonProperty(TAG_START)
    protected boolean start = false;
    @JsonProperty(TAG_SCHEDULE_TIME)
    protected Calendar scheduleTime; // hour and minute only.
    /**
     * Starts at 0; whether that counts as a valid id is decided by DataId.isValidId.
     */
    @JsonProperty(TAG_SITUATION_ID)
    protected int situationId = 0;


    public ScheduleSituation()
    {
    }

    //////////////////////////////////////////////////////////////////////
    // Week Group
    //////////////////////////////////////////////////////////////////////
    public String
    getWeekGroup()
    {
        return this.weekGroup;
    }
    public void
    setWeekGroup( String newVal )
    {
        this.weekGroup = newVal;
    }

    /**
     *  Convert CSV string to array
     *  
     * @param weekGroupCsv comma separated weekday numbers
     */
    public static String[]
    weekGroupCsv2Array( String weekGroupCsv )
    {
        // String.split keeps spaces and drops trailing empty entries: "1,3,5" gives ["1","3","5"],
        // "1,3," gives ["1","3"], "1, 3" gives ["1"," 3"], and "" gives one empty entry. A null
        // argument throws NullPointerException.
        String[] aResult = weekGroupCsv.split( "," );

        return aResult;
    }
    public static String
    list2WeekGroupCsv( List<String> weeks )
    {
        // The list and the ',' separator are handed to StringUtil.toString, which builds the
        // result.
        String aResult = StringUtil.toString( weeks, ',' );

        return aResult;
    }

    /**
     * Splits the current weekGroup by the same rules as weekGroupCsv2Array, so a null weekGroup
     * throws here.
     */
    public String[]
    getWeekGroup2Array()
    {
        return weekGroupCsv2Array( this.weekGroup );
    }

    public boolean
    getStart()
    {
        return this.start;
    }
    public void
    setStart( boolean
                              newVal )
    {
        this.start = newVal;
    }

    //////////////////////////////////////////////////////////////////////
    // Schedule time
    //////////////////////////////////////////////////////////////////////
    /**
     *  Only hour and minute of the returned calendar are meaningful.
     * 
     * @return the schedule time
     */
    public Calendar
    getScheduleTime()
    {
        return this.scheduleTime;
    }
    /**
     * Stores the given Calendar itself, not a copy, and changes its fields, so the caller's object
     * is altered too. A null value is stored and left as is.
     */
    public void
    setScheduleTime( Calendar
                                    newVal )
    {
        // Ignore time, except hour and minute.
        this.scheduleTime = newVal;

        if( this.scheduleTime == null )
        {
            return;
        }

        // Only HOUR_OF_DAY and MINUTE keep their values: for 14:37:52.120 on any date, the stored
        // calendar still reads 14:37, with seconds and milliseconds set to 0.
        this.scheduleTime.set( Calendar.YEAR, 0 );
        this.scheduleTime.set( Calendar.MONTH, 0 );
        this.scheduleTime.set( Calendar.DAY_OF_MONTH, 1 );
        this.scheduleTime.set( Calendar.SECOND, 0 );
        this.scheduleTime.set( Calendar.MILLISECOND, 0 );
    }
    /**
     * Calendar.getInstance reads the milliseconds in the JVM's default time zone, so the same
     * instant can give a different hour in another zone; for example, 0 gives 00:00 under UTC.
     */
    public void
    setScheduleTime( long
                                    newVal )
    {
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis( newVal );

        this.setScheduleTime( t );
    }

    //////////////////////////////////////////////////////////////////////
    // Situation Id
    //////////////////////////////////////////////////////////////////////
    public int getSituationId()
    {
        return this.situationId;
    }
    public void
    setSituationId( int
                           newVal )
    {
        this.situationId = newVal;
    }

    /**
     * Returns the empty string when the entry passes. Otherwise it returns one message for the
     * first failed check, tested in this order: situation id, empty weekGroup, each weekday entry,
     * then schedule time.
     */
    @Override
    public String
    isValid()
    {
        String aResult = "";

        // check the situation id.
        if( !DataId.isValidId( this.situationId ) )
        {
            aResult = "situation id is Invalid.";
        }
        else
        // Week
        if( StrUtil.isEmpty( this.weekGroup ) )
        {
            aResult = "week(s) is empty.";
        }
        else
        // Check weekday list
        {
            // Each entry must parse as a whole int from 0 to 6. "1,7" ends with "week:7 is not
            // right.", and "1, 3" ends with the position message for index 1, because
            // Integer.parseInt rejects the leading space.
            String[] weeks = ScheduleSituation.weekGroupCsv2Array( this.weekGroup );

            for( int i = 0; i < weeks.length; i++ )
            {
                try
                {
                    int v = Integer.parseInt( weeks[ i ] );

                    // Weekdays are 0 to 6.
                    if( v < 0 || v > 6 )
                    {
                        aResult = new StringBuilder() //
                                .append( "week:" ).append( v ).append( " is not right." ).toString();
                        break;
                    }
                }
                catch( Exception e )
                {
                    // Incorrect format.
                    aResult = new StringBuilder() //
                            .append( "week is not right on position:" ).append( i ).append( "." ).toString();
                    break;
                }
            }

            // The time is checked only when every weekday entry passed, so a bad weekday hides a
            // missing time.
            if( StrUtil.isEmpty( aResult ) && this.scheduleTime == null )
            {
                aResult = "Schedule time is null.";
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

        // The parent class handles its part first. The fields below are copied only when the
        // source is also a ScheduleSituation; otherwise only the parent's part changes.
        super.assign( obj );

        if( obj instanceof ScheduleSituation )
        {
            ScheduleSituation srcObj = (ScheduleSituation)obj;

            this.setWeekGroup( srcObj.getWeekGroup() );
            this.setStart( srcObj.getStart() );
            // The Calendar is copied, so changing one schedule's time leaves the other as it is.
            this.setScheduleTime( srcObj.getScheduleTime() == null ? null : (Calendar)srcObj.getScheduleTime().clone() );
            this.setSituationId( srcObj.getSituationId() );
        }
    }

    @Override
    public String
    toString()
    {
        // "HH" is the 24-hour clock, so 9:05 prints as 09:05 and 21:05 as 21:05; the date parts
        // reset by setScheduleTime are not printed.
        SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm" );

        StringBuilder aBuilder = new StringBuilder();

        aBuilder.append( "ScheduleSituation=[" );
        // id and the situation name both come from the parent class.
        aBuilder.append( "id=" ).append( this.id );
        aBuilder.append( ", weekGroup=" ).append( this.weekGroup );
        aBuilder.append( ", start=" ).append( this.start );
        aBuilder.append( ", scheduleTime=" ).append( sdf.format( this.scheduleTime.getTime() ) );
        aBuilder.append( ", situationId=" ).append( this.situationId );
        aBuilder.append( ", situationName=" ).append( this.getSituationName() );
        aBuilder.append( "]" );

        return aBuilder.toString();
    }

    /**
     * Note: Only situation name, week group, hour and minute are compared.
     */
    @Override
    public boolean
    equals( Object obj )
    {
        boolean aResult = false;

        if( obj instanceof ScheduleSituation )
        {
            // Checks run in sequence, and the first mismatch leaves the result false. Situation
            // names are compared with Objects.equals, so two nulls match. weekGroup is compared as
            // exact text, so "1,3" and "3,1" differ, and a null weekGroup here gives false. Last
            // come HOUR_OF_DAY and MINUTE, where a null time on either side gives false.
            ScheduleSituation srcObj = (ScheduleSituation)obj;

            if( !Objects.equals( this.getSituationName(), srcObj.getSituationName() ) )
            {
                // skip
            }
            else
            // weekGroup
            if( this.weekGroup == null )
            {
                // skip
            }
            else
            if( !this.weekGroup.equals( srcObj.getWeekGroup() ) )
            {
                // skip
            }
            else
            // scheduleTime
            if( this.scheduleTime == null )
            {
                // skip
            }
            else
            if( srcObj.getScheduleTime() == null )
            {
                // skip
            }
            else
            // Hour
            if( this.scheduleTime.get( Calendar.HOUR_OF_DAY ) != srcObj.getScheduleTime().get( Calendar.HOUR_OF_DAY ) )
            {
                // skip
            }
            else
            // Minutes
            if( this.scheduleTime.get( Calendar.MINUTE ) != srcObj.getScheduleTime().get( Calendar.MINUTE ) )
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

    public static ScheduleSituation
    parseJSON( String jsonStr )
    {
        // Stays null unless readValue completes.
        ScheduleSituation aResult = null;

        try
        {
            // A new mapper and parser are made on each call. Any failure, such as malformed JSON,
            // is caught and logged, and null is returned instead of an exception.
            ObjectMapper mapper = new ObjectMapper();

            JsonFactory jf = new JsonFactory();
            JsonParser jp = jf.createParser( jsonStr );

            if( jp != null )
            {
                aResult = mapper.readValue( jp, ScheduleSituation.class );
            }
        }
        catch( Exception e )
        {
            LOGGER.trace( e.toString(), e );
        }
        return aResult;
    }
}
