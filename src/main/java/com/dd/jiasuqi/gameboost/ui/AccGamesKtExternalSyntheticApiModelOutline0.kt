/*
 * Declares an empty class with no members, state or behavior.
 */
package com.dd.jiasuqi.gameboost.ui

class AccGamesKtExternalSyntheticApiModelOutline0 {
}
