/*
 * A runnable walk through the app that records each screen it reaches, using launchApp, runUntil
 * and route from the shared helpers.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`), not part of the test suite: starts
 * the app with the backend stand-in, agrees to the privacy dialog when it shows, and for each screen
 * it reaches saves target/screens/NAME.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Waits for compose to settle, saves a screenshot under the name and prints it with the
     * current route, then prints every text on screen joined by " | ".
     */
    private fun show(activity: MainActivity, name: String) {
        rule.waitForIdle()
        println("== $name ($route): ${activity.saveScreen(name)}")
        // The unmerged tree lists the texts inside merged nodes one by one, and a node holding
        // several text values contributes each of them.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println(texts.joinToString(" | "))
    }

    @Test
    fun start() {
        val activity = launchApp().get()
        show(activity, "launch")
        if (rule.onAllNodes(androidx.compose.ui.test.hasText("同意")).fetchSemanticsNodes().isNotEmpty()) {
            rule.onNodeWithText("同意").performClick()
            show(activity, "launch-agreed")
        }
        // runUntil's result is not checked, so after 30 s of clock without the main route the walk
        // still goes on and records what is showing.
        rule.runUntil { route == "main" }
        show(activity, "main")
        // the backend's notice dialog is read and closed
        if (rule.onAllNodes(androidx.compose.ui.test.hasText("好的")).fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("好的").performClick()
        rule.onNodeWithText("游戏库").performClick()
        // Waits up to 15 s of clock until the local-app loading dialog is gone and the 王者荣耀 entry
        // is on screen.
        rule.runUntil(15) { !com.dd.jiasuqi.gameboost.ui.showLoadingLocalAppDialog.value && rule.onAllNodes(androidx.compose.ui.test.hasText("王者荣耀")).fetchSemanticsNodes().isNotEmpty() }
        show(activity, "games")
    }
}
