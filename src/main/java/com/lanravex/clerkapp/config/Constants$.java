package com.lanravex.clerkapp.config;

public class Constants$ {
}
