/*
 * Builds a random arithmetic question of the form a + b - c and stores its text and numeric answer
 * in static fields. Each call to generate overwrites both fields.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.util.Log;

import java.util.Random;

public class ChildChallengeGenerator {

    static String challengeQuestion;
    public static int challengeAnswer;

    static void generate() {
        Random r = new Random();
        // nextInt(6) yields 0 to 5, so the first two numbers fall in 5 to 10 and the third in 1 to
        // 8. The answer therefore ranges from 2 to 19, for example 7 + 9 - 3 = 13.
        int firstNumber = 5 + r.nextInt(6);
        int secondNumber = 5 + r.nextInt(6);
        int thirdNumber = 1 + r.nextInt(8);
        challengeQuestion = firstNumber + " + " + secondNumber + " - " + thirdNumber + " = ";
        challengeAnswer = firstNumber + secondNumber - thirdNumber;
        Log.d("ChildChallengeGenerator", "Set the challengeQuestion field to " + challengeQuestion);
        Log.d("ChildChallengeGenerator", "Set the challengeAnswer field to " + challengeAnswer);
    }
}
