/*
 * Builds the purchase flow's transition list. Each LaunchTarget maps a source step class and an
 * event id to the step launched next, and every source and event pair occurs once. The main path
 * runs through the connection check, identification, preparation, purchase details, challenge
 * routing, an optional child challenge, MO identification over SMS, the purchase, confirmation and
 * the result. The owning PurchaseFlow is kept in host.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import java.util.ArrayList;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.client.sunshine.flow.LifecycleEvent;

@SuppressWarnings("unchecked")
class TransitionTable extends ArrayList<LaunchTarget> {

	final PurchaseFlow host;
	
	TransitionTable(PurchaseFlow aHost) {
		super();
		host = aHost;
		
		// No connection or an unset language skips the purchase and goes straight to confirmation.
		add(new LaunchTarget(CheckConnectionStep.class, FlowEvent.NO_CONNECTION.getId(),             		PurchaseConfirmationStep.class));			
		add(new LaunchTarget(CheckConnectionStep.class, FlowEvent.LANGUAGE_NOT_SET.getId(),             	PurchaseConfirmationStep.class));			
		add(new LaunchTarget(CheckConnectionStep.class, FlowEvent.CONNECTED.getId(),             			IdentificationHandler.class));
		add(new LaunchTarget(IdentificationHandler.class, FlowEvent.IDENTIFICATION_DONE.getId(),      		PreparePurchaseStep.class));
		// A failed preparation goes to the result step and bypasses confirmation.
		add(new LaunchTarget(PreparePurchaseStep.class, FlowEvent.PREPARE_PURCHASE_ERROR.getId(),      		PurchaseResultStep.class));
		add(new LaunchTarget(PreparePurchaseStep.class, FlowEvent.PREPARE_PURCHASE_SUCCESS.getId(),   		PurchaseDetailsScreen.class));

		add(new LaunchTarget(PurchaseDetailsScreen.class, FlowEvent.SHOW_TERMS.getId(),             		TermsScreen.class));
		add(new LaunchTarget(TermsScreen.class, FlowEvent.SHOW_PURCHASE_DETAILS.getId(),             		PurchaseDetailsScreen.class));

		// Terms returns to the details screen both on its own event and on BACK, unlike the
		// screens below whose BACK closes the activity.
		add(new LaunchTarget(TermsScreen.class, LifecycleEvent.BACK.getId(),             	     			PurchaseDetailsScreen.class));

		// ChallengeRouter leads either to the child challenge or directly to SMS identification.
		add(new LaunchTarget(PurchaseDetailsScreen.class, FlowEvent.BUY.getId(),             			 	ChallengeRouter.class));
		add(new LaunchTarget(ChallengeRouter.class, FlowEvent.DO_CHILD_CHALLENGE.getId(),             		ChildChallengeScreen.class));
		add(new LaunchTarget(ChildChallengeScreen.class, FlowEvent.SHOW_PURCHASE_DETAILS.getId(),		 	PurchaseDetailsScreen.class));
		add(new LaunchTarget(ChildChallengeScreen.class, FlowEvent.DO_CHILD_CHALLENGE_SUBMIT.getId(),		ChildChallengeEvaluator.class));
		add(new LaunchTarget(ChildChallengeEvaluator.class, FlowEvent.DO_CHILD_CHALLENGE_FAILURE.getId(),	ChildChallengeFailureHandler.class));
		// After a failed answer, the failure handler either shows the challenge again or ends with
		// PURCHASE_ERROR at confirmation.
		add(new LaunchTarget(ChildChallengeFailureHandler.class, FlowEvent.DO_CHILD_CHALLENGE.getId(), 		ChildChallengeScreen.class));
		add(new LaunchTarget(ChildChallengeFailureHandler.class, FlowEvent.PURCHASE_ERROR.getId(), 			PurchaseConfirmationStep.class));
		add(new LaunchTarget(ChildChallengeEvaluator.class, FlowEvent.DO_CHILD_CHALLENGE_SUCCESS.getId(),	ChildChallengeSuccessHandler.class));
		add(new LaunchTarget(ChallengeRouter.class, FlowEvent.DO_MO_IDENTIFICATION.getId(),		 			SmsPurchaseStep.class));
		// A passed challenge joins the router's no-challenge path to SMS identification.
		add(new LaunchTarget(ChildChallengeSuccessHandler.class, FlowEvent.DO_MO_IDENTIFICATION.getId(),	SmsPurchaseStep.class));
		
		add(new LaunchTarget(SmsPurchaseStep.class, FlowEvent.MO_IDENTIFICATION_SUCCESS.getId(), 			PurchaseHandler.class));
		add(new LaunchTarget(SmsPurchaseStep.class, FlowEvent.MO_IDENTIFICATION_ERROR.getId(),   			PurchaseConfirmationStep.class));
		
		// All four purchase outcomes end at the confirmation step, as does every error path except
		// the preparation one.
		add(new LaunchTarget(PurchaseHandler.class, FlowEvent.PURCHASE_CANCELED.getId(),               PurchaseConfirmationStep.class));
		add(new LaunchTarget(PurchaseHandler.class, FlowEvent.PURCHASE_SUCCESS.getId(),                PurchaseConfirmationStep.class));
		add(new LaunchTarget(PurchaseHandler.class, FlowEvent.PURCHASE_PENDING.getId(),                PurchaseConfirmationStep.class));
		add(new LaunchTarget(PurchaseHandler.class, FlowEvent.PURCHASE_ERROR.getId(),           	   	PurchaseConfirmationStep.class));

		// The dismiss event, which DismissThread sends after its delay, is this table's only exit
		// from confirmation.
		add(new LaunchTarget(PurchaseConfirmationStep.class, FlowEvent.DISMISS_PURCHASE_CONFIRMATION.getId(),   PurchaseResultStep.class));

		// Handling of BACK button
		add(new LaunchTarget(PurchaseDetailsScreen.class, LifecycleEvent.BACK.getId(), 		   CloseActivityStep.class));
		// BACK from the details screen, the challenge screen and both challenge outcome handlers
		// closes the activity; steps with no BACK entry here get no BACK transition.
		add(new LaunchTarget(ChildChallengeScreen.class, LifecycleEvent.BACK.getId(), 	   	   CloseActivityStep.class));
		add(new LaunchTarget(ChildChallengeFailureHandler.class, LifecycleEvent.BACK.getId(),  	   CloseActivityStep.class));	
		add(new LaunchTarget(ChildChallengeSuccessHandler.class, LifecycleEvent.BACK.getId(),  	   CloseActivityStep.class));	
	}
}
