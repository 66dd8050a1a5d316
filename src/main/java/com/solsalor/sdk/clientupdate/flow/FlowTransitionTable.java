/*
 * Route table for the client-update flow: each LaunchTarget maps a source handler class and an
 * event id to the handler class run next. The availability check leads to a no-op, the mandatory
 * screen or the optional screen. Either update screen leads to ApkUpdateFlow on an update click.
 * From ApkUpdateFlow, EXIT finishes the activity, and OPTIONAL_UPDATE, sent when the update intent
 * fails, returns to the optional screen.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

import java.util.ArrayList;

class FlowTransitionTable extends ArrayList<LaunchTarget> {

	final UpdateFlow flow;

	FlowTransitionTable(UpdateFlow flow) {
		super();
		this.flow = flow;

		this.add(new LaunchTarget(AvailabilityStatusCheck.class,
				InterstitialEvent.SKIP_INTERSTITIAL.getId(),
				UpdateNoOpAction.class));
		this.add(new LaunchTarget(AvailabilityStatusCheck.class,
				InterstitialEvent.MANDATORY_UPDATE.getId(),
				MandatoryUpdateFlow.class));
		this.add(new LaunchTarget(AvailabilityStatusCheck.class,
				InterstitialEvent.OPTIONAL_UPDATE.getId(),
				OptionalUpdateFlow.class));

		this.add(new LaunchTarget(MandatoryUpdateFlow.class,
				InterstitialEvent.UPDATE_CLICK.getId(), 
				ApkUpdateFlow.class));
		// Cancel on the mandatory screen kills the process, while cancel on the optional screen
		// goes to UpdateNoOpAction; back kills the process on both.
		this.add(new LaunchTarget(MandatoryUpdateFlow.class,
				InterstitialEvent.CANCEL_CLICK.getId(), 
				KillProcessAction.class));
		this.add(new LaunchTarget(MandatoryUpdateFlow.class,
				LifecycleEvent.BACK.getId(),
				KillProcessAction.class));

		this.add(new LaunchTarget(OptionalUpdateFlow.class,
				InterstitialEvent.UPDATE_CLICK.getId(), 
				ApkUpdateFlow.class));
		this.add(new LaunchTarget(OptionalUpdateFlow.class,
				InterstitialEvent.CANCEL_CLICK.getId(), 
				UpdateNoOpAction.class));
		this.add(new LaunchTarget(OptionalUpdateFlow.class,
				LifecycleEvent.BACK.getId(),
				KillProcessAction.class));
		
		this.add(new LaunchTarget(ApkUpdateFlow.class,
				InterstitialEvent.EXIT.getId(), 
				FinishActivityAction.class));
		this.add(new LaunchTarget(ApkUpdateFlow.class,
				InterstitialEvent.OPTIONAL_UPDATE.getId(), 
				OptionalUpdateFlow.class));
		
	}
}
