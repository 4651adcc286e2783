/*
 * One-shot timer callback that shows a model's view only if the model is still working when the
 * timer fires.
 */
package com.pelberel.nm.frontend.dialogs.views;

import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

public class MTMViewDisplayTimerListenerAdapter implements TimerListener
{
    public MTMViewDisplayTimerListenerAdapter(MultiThreadedModel model)
    {
        this.model = model;
    }
    
    /**
     * Jobs that are already done never show a view. The listener removes itself after the first
     * event, so at most one SHOW is sent.
     */
    public void processTimerEvent(TimerEvent e)
    {
        if (!model.isJobDone())
            model.fireViewChange(ViewControlEvent.SHOW);

        TimerManager.removeTimerListener(this);
    }
    
    private MultiThreadedModel model;
}
