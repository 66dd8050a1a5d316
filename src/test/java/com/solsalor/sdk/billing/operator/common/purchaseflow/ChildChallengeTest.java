package com.solsalor.sdk.billing.operator.common.purchaseflow;

import static org.junit.Assert.assertEquals;

import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.sdk.billing.operator.common.ui.screens.ChildChallengeGenerator;
import com.solsalor.shared.sunshine.identity.Identifiable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The child challenge passes on the generated question's answer and fails on any other. */
@RunWith(RobolectricTestRunner.class)
public class ChildChallengeTest {

    private final List<Identifiable> events = new ArrayList<>();

    private final FlowListener listener = new FlowListener() {
        public void onStateHandled(StateHandler handler) { }
        public void onLifecycleEvent(Identifiable eventInfo, Object... parameters) { events.add(eventInfo); }
        public void onStart() { }
        public Class getStateClass() { return null; }
    };

    private Identifiable evaluate(int offset) throws Exception {
        // generate() is package-private to the screens; the question it sets is what the user sees
        java.lang.reflect.Method generate = ChildChallengeGenerator.class.getDeclaredMethod("generate");
        generate.setAccessible(true);
        generate.invoke(null);
        String typed = String.valueOf(ChildChallengeGenerator.challengeAnswer + offset);
        new ChildChallengeEvaluator().handle(null, null, null, listener, typed);
        return events.get(events.size() - 1);
    }

    @Test
    public void rightAnswerPasses() throws Exception {
        assertEquals(FlowEvent.DO_CHILD_CHALLENGE_SUCCESS, evaluate(0));
    }

    @Test
    public void wrongAnswerFails() throws Exception {
        assertEquals(FlowEvent.DO_CHILD_CHALLENGE_FAILURE, evaluate(1));
    }

    @Test
    public void textThatIsNoNumberFails() {
        new ChildChallengeEvaluator().handle(null, null, null, listener, "seven");
        assertEquals(FlowEvent.DO_CHILD_CHALLENGE_FAILURE, events.get(0));
    }
}
