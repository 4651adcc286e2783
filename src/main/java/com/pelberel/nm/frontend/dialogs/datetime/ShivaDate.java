package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.TimePart;
import shiva.nm.primitives.TimePartHours;

/**
* Manages date information.
*/
public class ShivaDate implements Cloneable
{
    /**
     * The number of days in each month.
     */
    static final int []monthLength =
    { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
    * Class used to perform date calculations.
    */
    protected GregorianCalendar gc;

    /**
     * Year value.
     */
    protected ConInt        year        = new ConInt( null, 1970, 2035 );

    /**
     * Month value.
     */
    protected ConInt        month       = new ConInt( null, 0,  11 );

    /**
     * Day of week.
     */
    protected ConInt        dayOfWeek   = new ConInt( null, 0, 6 );

    /**
     * The number of days in the current month
     */
    protected ConInt        daysInMonth = new ConInt( null, 0, 31 );

    /**
     * The day of the current month.
     */
    protected ConInt        day         = new ConInt( null, 0, 31 );

    /**
     * The hours portion of the time
     */
    protected TimePartHours hour        = new TimePartHours( null );

    /**
     * The minutes portion of the time
     */
    protected TimePart      minute      = new TimePart( null );

    /**
     * The seconds portion of the time
     */
    protected TimePart      second      = new TimePart( null );

    /**
     * The hours portion of the time offset from UTC
     */
    protected TimePartHours timezoneHour   = new TimePartHours( null );

    /**
     * The minutes portion of the time offset from UTC
     */
    protected TimePart      timezoneMinute = new TimePart( null );

    /**
     * <tt>true</tt> if the date is in a leap year, <tt>false</tt> otherwise.
     */
    protected boolean       leapYear;

    /**
     * The sign of the time offset
     */
    protected Bool  timezoneSign   = new Bool( null );

    /**
     * Constructor
     */
    public ShivaDate()
    {
    }

    /**
     * Constructor
     * @param gmtTimeInSecs The time in seconds
     * @param gmtOffsetInSecs The timezone offset
     */
    public ShivaDate(long gmtTimeInSecs, long gmtOffsetInSecs)
    {
         // The calendar is only created here and in copy. setTime and unsplitTime use it, so an
         // instance made with the no-argument constructor needs one of these to run first.
         gc = DateUtil.getCalendarInstance();

         setTime( gmtTimeInSecs, gmtOffsetInSecs);

    }

    /**
     * Get the timezone offset.
     */
    public ConInt getGMTOffsetInSecs()
    {
        // Builds a new ConInt from the decimal text of the signed offset. It is recomputed from
        // the split timezone fields on every call.
        return new ConInt(String.valueOf(unsplitOffset()));
    }

    /**
     * Get the GMT time in seconds.
     */
     public ConInt getGMTTimeInSecs()
     {
        // Recomputed from the split fields on each call, so it reflects any later setCompleteTime
        // or setTimezone.
        return new ConInt(String.valueOf(unsplitTime()));
     }

    /**
     * Set the time in seconds UTC.
     * @param gmtTimeInSecs The time in seconds UTC.
     * @param gmtOffsetInSecs The timezone offset.
     */
    public void setTime( long gmtTimeInSecs, long gmtOffsetInSecs)
    {
         // Clearing first and fixing the zone at GMT with zero offset makes the calendar fields
         // come straight from the shifted milliseconds, with no local-zone or daylight adjustment.
         gc.clear();
         gc.setTimeZone( new SimpleTimeZone(0, "GMT") );

         // Adding the offset before splitting gives the wall-clock fields of the target zone. For
         // example, a time of 0 with an offset of 3600 splits into 1 January 1970, 01:00:00.
         splitTime((gmtTimeInSecs + gmtOffsetInSecs)*1000);
         splitOffset( gmtOffsetInSecs*1000);

           return;
    }


    /**
     * Generate date components, including Day, Month, Year, Hour, Minute,
     * and Second.
     */
    private void splitTime(long time) {
        gc.setTime( new Date(time) );

        year.setValue        ( gc.get(Calendar.YEAR) );
        // leapYear must be set before getMaxDays runs below.
        leapYear = gc.isLeapYear( year.getValue() );

        month.setValue   ( gc.get( Calendar.MONTH ) );
        day.setValue     ( gc.get( Calendar.DATE ) );

        ( (ConInt) hour ).setValue  ( gc.get( Calendar.HOUR_OF_DAY ) );
        ( (ConInt) minute).setValue ( gc.get( Calendar.MINUTE ) );
        ( (ConInt) second).setValue ( gc.get( Calendar.SECOND ) );

        // To find out the day of week, set to the first of the month.

        gc.set( Calendar.DATE, 1 );

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 2 gives Monday 0,
        // and Sunday's -1 is moved to 6, matching the M to S column order of WeekdaysCanvas. The
        // value is for the first of the month, because the date was just set to 1.
        dayOfWeek.setValue ( gc.get( Calendar.DAY_OF_WEEK ) - 2 );
        if ( dayOfWeek.getValue() == -1 )
            dayOfWeek.setValue( 6 );

        // Depends on month and leapYear, both set above.
        daysInMonth.setValue( getMaxDays() );

        leapYear = gc.isLeapYear( year.getValue() );
    }

    /**
     * Generate total seconds for date.
     * @return long
     */
    private  long unsplitTime() {
        // Clearing resets the time of day, so the date set below is midnight in the calendar's
        // zone, which is GMT after setTime. Seconds up to the end of 2035, the upper bound of
        // year, still fit the int cast.
        gc.clear();
        gc.set( year.getValue(), month.getValue(), day.getValue() ); // only the date; time of day is added below

        // Get time and convert to seconds
        long tmpLong = (( ((ConInt) second).getValue())                    +
                         (((ConInt) minute).getValue() * 60)               +
                         (((ConInt) hour).getValue() * 3600)   +
                         (int) (gc.getTime().getTime() / 1000) );

        // Subtracting the offset undoes the shift made in setTime. 01:00:00 on 1 January 1970 with
        // an offset of +01:00 gives 0.
        return ( tmpLong - unsplitOffset());               // return seconds to the caller
    }


    /* Helper Function - Split GMT Time Offset in Seconds
     *
     * <P> This function splits the Offset into Hours and Minutes. These
     *     are used to display the Offset appropriately.
     */
    private  void splitOffset(long tmpSeconds) {

            // Get the absolute value of the time
            long absSeconds = Math.abs( (tmpSeconds/1000));
            // A zero offset counts as positive. For -19800000 ms the parts are sign false, 5 hours
            // and 30 minutes.
            timezoneSign.setValue( tmpSeconds >= 0);

            ((ConInt) timezoneHour).setValue
                           ( Math.abs( (int) (absSeconds/3600)));

            ((ConInt) timezoneMinute).setValue
                           ( Math.abs((int)
                               ( (absSeconds -
                                  (((ConInt) timezoneHour).getValue() * 3600) )/60)));
    }

    /**
     * Returns the signed time zone offset in seconds.
     * @return long
     */
    protected  long unsplitOffset() {
        // Inverse of splitOffset: 5 hours and 30 minutes with sign false give -19800.
        return ((timezoneHour.getValue() * 3600) +
                (timezoneMinute.getValue() * 60))*
                (timezoneSign.isTrue() ? 1 : -1);
    }

    /**
     * An argument below zero leaves that part unchanged. A sign of 0 means a negative offset and
     * any positive sign a positive one. Each part that is set is taken out of the tristate.
     */
    public void setTimezone( int sign, int hours, int min )
    {
          if ( hours >= 0 )
          {
                ( (ConInt) timezoneHour).setValue(hours);
                timezoneHour.setTristate( false );
          }

          if ( min >= 0 )
          {
                ( (ConInt) timezoneMinute).setValue(min);
                timezoneMinute.setTristate( false );
          }

          if ( sign >= 0 )
          {
                timezoneSign.setValue(sign != 0 );
                timezoneSign.setTristate( false );
          }
    }

    /**
     * Arguments below zero leave that field unchanged, and month is 0-based. dayOfWeek,
     * daysInMonth and leapYear are not recomputed here.
     */
    public void setCompleteTime( int year, int month, int day,
                                 int hours, int min, int sec )
    {
        if ( year >= 0 )
        {
            this.year.setValue( year );
            this.year.setTristate( false );
        }
        if ( month >= 0 )
        {
            this.month.setValue( month );
            this.month.setTristate( false );
        }
        if ( day >= 0 )
        {
            this.day.setValue( day );
            this.day.setTristate( false );
        }

		setHourOfDay( hours, min, sec );

    }

    public ConInt getYear()
    {
        return year;
    }

    public ConInt getMonth()
    {
        return month;
    }

    public ConInt getDaysInMonth()
    {
        return daysInMonth;
    }

    /**
     * Finds the number of days for the current month.
     * @return int
     */
    private int getMaxDays() {

        // Month is 0-based as in Calendar.MONTH, so 1 is February and its table entry is never
        // read.
        if ( month.getValue() == 1)
        {
            if (leapYear)
                return 29;
            else
                return 28;
        }
           else
                return monthLength[ month.getValue() ];

    }

    public ConInt getDayOfWeek()
    {
        return dayOfWeek;
    }

    public ConInt getDay()
    {
        return day;
    }

    private void setHourOfDay( int h, int m, int s )
    {
        if ( h >= 0 )
        {
            hour.setValue(h);
            hour.setTristate( false );
        }
        if ( m >= 0 )
        {
            minute.setValue(m);
            minute.setTristate( false );
        }
        if ( s >= 0 )
        {
            second.setValue(s);
            second.setTristate( false );
        }
    }

    public TimePartHours getHour()
    {
        return hour;
    }

    public TimePart     getMinute()
    {
        return minute;
    }

    public TimePart     getSecond()
    {
        return second;
    }

    public TimePartHours getTimezoneHour()
    {
        return timezoneHour;
    }

    public TimePart    getTimezoneMinute()
    {
        return timezoneMinute;
    }

    public Bool getTimezoneSign()
    {
        return timezoneSign;
    }

    /**
     * Merges each field with the matching field of d. dayOfWeek, daysInMonth and leapYear are left
     * as they are.
     */
    public void combine( ShivaDate d )
    {
        year.combine( d.getYear() );
        month.combine( d.getMonth() );
        day.combine( d.getDay() );

        hour.combine(d.hour);
        if ( hour.isTristate() )
            hour.setTristate( true );

        minute.combine(d.minute);
        if ( minute.isTristate() )
            minute.setTristate( true );

        second.combine( d.getSecond() );
        timezoneHour.combine( d.getTimezoneHour() );
        timezoneMinute.combine( d.getTimezoneMinute() );
        timezoneSign.combine( d.getTimezoneSign() );
    }

    public void copy( ShivaDate d ) throws CloneNotSupportedException
    {
        try
        {
            // A fresh calendar is made rather than sharing the one in d, so later setTime calls on
            // either object stay independent. Any exception is swallowed, which leaves the fields
            // copied so far with the values from d and the rest unchanged.
            gc = DateUtil.getCalendarInstance();

            year = (ConInt) ( (Primitive) d.year ).copy();

            month = (ConInt) ( (Primitive) d.month ).copy();

            dayOfWeek = (ConInt) ( (Primitive) d.dayOfWeek ).copy();

            daysInMonth = (ConInt) ( (Primitive) d.daysInMonth ).copy();

            day = (ConInt) ( (Primitive) d.day ).copy();

            hour = (TimePartHours) ( (Primitive) d.hour ).copy();

            minute = (TimePart) ( (Primitive) d.minute ).copy();

            second = (TimePart) ( (Primitive) d.second ).copy();

            timezoneHour = (TimePartHours) ( (Primitive) d.timezoneHour ).copy();

            timezoneMinute = (TimePart) ( (Primitive) d.timezoneMinute ).copy();

            timezoneSign = (Bool) ( (Primitive) d.timezoneSign ).copy();

            leapYear = d.leapYear;
        }
        catch ( Exception e )
        {
        }
    }

}
