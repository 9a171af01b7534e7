/*
 * Callback that receives each converted pass event SystemEventHandler dispatches.
 */
package com.dralevel.proxy.impl.acs.broker.event;

import com.dralevel.proxy.impl.acs.broker.event.dto.SaturatedEvent;

public interface SystemEventSubscriber {

    void onEvent(final SaturatedEvent event);

}
