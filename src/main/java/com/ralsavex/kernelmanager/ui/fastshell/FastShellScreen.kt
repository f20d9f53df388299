/*
 * Gives a text field for one shell command and a Run button. The command runs through libsu's
 * Shell on the IO dispatcher, inside the screen's coroutine scope, and the combined output
 * replaces the text below. The typed command and the last output are the only state, and both are
 * lost when the screen leaves composition.
 */
package com.ralsavex.kernelmanager.ui.fastshell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a typed command as root and shows what it wrote to stdout, then to stderr. */
@Composable
fun FastShellScreen(navController: NavController) {
    val scope = rememberCoroutineScope()
    var command by remember { mutableStateOf("") }
    var output by remember { mutableStateOf("") }
    Column {
        BackAppBar("Fast Shell", navController)
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            OutlinedTextField(command, { command = it }, Modifier.fillMaxWidth(), label = { Text("Command") })
            Button(onClick = {
                if (command.isNotBlank()) scope.launch {
                    // exec waits for the command to finish, which is why it runs on the IO
                    // dispatcher.
                    val result = withContext(Dispatchers.IO) { Shell.cmd(command).exec() }
                    // All stdout lines come first, then stderr, one per line. For example, out [a]
                    // and err [b] show as a then b. A command with no output clears the text.
                    output = (result.out + result.err).joinToString("\n")
                }
            }) { Text("Run") }
            Text(output, fontFamily = FontFamily.Monospace)
        }
    }
}
