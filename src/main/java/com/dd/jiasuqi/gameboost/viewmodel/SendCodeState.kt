package com.dd.jiasuqi.gameboost.viewmodel

 /**
  * States of sending an SMS code: fixed phases as singletons, plus an error message or countdown
  * text as data.
  */
 sealed class SendCodeState {
    object Init : SendCodeState()
    object Sending : SendCodeState()
    object Start : SendCodeState()
    object Finish : SendCodeState()
    data class Error(val exception: String) : SendCodeState()
    data class Success(val downTime: String) : SendCodeState()
}
