/*
 * Holds the transition table for language selection: each LaunchTarget pairs a source step class
 * and an event id with the step to launch next. From EmptyFlow, auto-start goes to
 * LanguageConfigFlow, UI start goes to the Charon-or-freemium branch, and a locale change goes to
 * LocaleChangeFlow. Each selector variant routes a chosen language to UpdateLanguageAction and
 * routes back or skip to NoOpFlow. The update then ends in NoOpFlow on success or in
 * NoConnectionFlow on failure.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.client.sunshine.flow.FlowEvent;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.shared.sunshine.event.SelectionEvent;

import java.util.ArrayList;

class TransitionList extends ArrayList {

    TransitionList(LanguageSelectFlow owner) {
        super();
        flow = owner;

        // Auto-start runs LanguageConfigFlow first; its USE_CURRENT, SELECT_SUPPORTED and
        // SKIP_SELECT events are handled by rows further down.
        add(new LaunchTarget(EmptyFlow.class, FlowEvent.AUTO_START.getId(), LanguageConfigFlow.class));
        add(new LaunchTarget(EmptyFlow.class, FlowEvent.START_FROM_UI.getId(), CharonOrFreemiumAction.class));

        //for charon and freemium flow
        add(new LaunchTarget(CharonOrFreemiumAction.class, SelectionEvent.FREEMIUM_MODULE.getId(), LanguageSelectorFlow.class));
        add(new LaunchTarget(CharonOrFreemiumAction.class, SelectionEvent.CHARON_MODULE.getId(), DefaultLanguageSelectFlow.class));

        add(new LaunchTarget(EmptyFlow.class, LifecycleEvent.LOCALE_CHANGED.getId(), LocaleChangeFlow.class));

        // On the USE_CURRENT path, UserLanguageFlow either reacts to a locale change or finishes
        // once the language is set.
        add(new LaunchTarget(LanguageConfigFlow.class, SelectionEvent.USE_CURRENT.getId(), UserLanguageFlow.class));
        add(new LaunchTarget(UserLanguageFlow.class, LifecycleEvent.LOCALE_CHANGED.getId(), LocaleChangeFlow.class));
        add(new LaunchTarget(UserLanguageFlow.class, SelectionEvent.LANGUAGE_SET.getId(), NoOpFlow.class));

        // SELECT_SUPPORTED goes through ModuleTypeFlow, which picks the screen-module variant for
        // freemium or the step-listener variant for Charon, mirroring the split made for UI start.
        add(new LaunchTarget(LanguageConfigFlow.class, SelectionEvent.SELECT_SUPPORTED.getId(), ModuleTypeFlow.class));

        add(new LaunchTarget(ModuleTypeFlow.class, SelectionEvent.FREEMIUM_MODULE.getId(), LanguageSelectScreenModule.class));
        add(new LaunchTarget(ModuleTypeFlow.class, SelectionEvent.CHARON_MODULE.getId(), LanguageSelectStepListener.class));

        add(new LaunchTarget(LanguageConfigFlow.class, SelectionEvent.SKIP_SELECT.getId(), NoOpFlow.class));
        // Each of the four selector variants has the same three exits: selected, back and skip. A
        // new variant needs all three rows.
        add(new LaunchTarget(LanguageSelectorFlow.class, SelectionEvent.LANGUAGE_SELECTED.getId(), UpdateLanguageAction.class));
        add(new LaunchTarget(LanguageSelectorFlow.class, LifecycleEvent.BACK.getId(), NoOpFlow.class));
        add(new LaunchTarget(LanguageSelectorFlow.class, SelectionEvent.SKIP_SELECT.getId(), NoOpFlow.class));

        add(new LaunchTarget(DefaultLanguageSelectFlow.class, SelectionEvent.LANGUAGE_SELECTED.getId(), UpdateLanguageAction.class));
        add(new LaunchTarget(DefaultLanguageSelectFlow.class, LifecycleEvent.BACK.getId(), NoOpFlow.class));
        add(new LaunchTarget(DefaultLanguageSelectFlow.class, SelectionEvent.SKIP_SELECT.getId(), NoOpFlow.class));

        add(new LaunchTarget(LanguageSelectScreenModule.class, SelectionEvent.LANGUAGE_SELECTED.getId(), UpdateLanguageAction.class));
        add(new LaunchTarget(LanguageSelectScreenModule.class, LifecycleEvent.BACK.getId(), NoOpFlow.class));
        add(new LaunchTarget(LanguageSelectScreenModule.class, SelectionEvent.SKIP_SELECT.getId(), NoOpFlow.class));

        add(new LaunchTarget(LanguageSelectStepListener.class, SelectionEvent.LANGUAGE_SELECTED.getId(), UpdateLanguageAction.class));
        add(new LaunchTarget(LanguageSelectStepListener.class, LifecycleEvent.BACK.getId(), NoOpFlow.class));
        add(new LaunchTarget(LanguageSelectStepListener.class, SelectionEvent.SKIP_SELECT.getId(), NoOpFlow.class));

        // NoConnectionFlow is reached only through a failed update, and it ends on acknowledgement
        // or back.
        add(new LaunchTarget(UpdateLanguageAction.class, SelectionEvent.UPDATE_SUCCESS.getId(), NoOpFlow.class));
        add(new LaunchTarget(UpdateLanguageAction.class, SelectionEvent.UPDATE_FAILED.getId(), NoConnectionFlow.class));

        add(new LaunchTarget(NoConnectionFlow.class, SelectionEvent.ACKNOWLEDGE_UPDATE_FAIL.getId(), NoOpFlow.class));
        add(new LaunchTarget(NoConnectionFlow.class, LifecycleEvent.BACK.getId(), NoOpFlow.class));
    }

    /**
     * Owning flow, assigned in the constructor before any row is added.
     */
    final LanguageSelectFlow flow;
}
