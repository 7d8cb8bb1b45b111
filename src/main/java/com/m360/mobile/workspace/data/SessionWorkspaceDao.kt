package com.m360.mobile.workspace.data

interface SessionWorkspaceDao
