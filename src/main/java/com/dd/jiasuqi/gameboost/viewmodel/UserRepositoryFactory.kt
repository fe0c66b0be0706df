/*
 * A singleton callable that returns a new UserRepository on every call and caches nothing.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.user.UserRepository

internal object UserRepositoryFactory : () -> UserRepository {
    override fun invoke() = UserRepository()
}
