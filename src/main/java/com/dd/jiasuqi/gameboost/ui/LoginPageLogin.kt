/*
 * Marks the agreement as accepted, then starts login with the navigation controller.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel

internal class LoginPageLogin(
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.isAgree.value = true
        viewModel.login(navController)
    }
}
