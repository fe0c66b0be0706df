package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.user.UserRepository

/**
 * Function object that builds a new UserRepository on every call.
 */
object LoginViewModelUserRepository : () -> UserRepository {
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
