package com.zenmefen.android.tatkalmadeeasy.activities;

public class CreateTicketActivity extends android.support.v7.app.AppCompatActivity {
}
