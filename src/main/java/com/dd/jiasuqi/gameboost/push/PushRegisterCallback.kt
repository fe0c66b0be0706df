package com.dd.jiasuqi.gameboost.push
