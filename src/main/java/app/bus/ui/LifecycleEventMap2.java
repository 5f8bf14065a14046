package app.bus.ui;
